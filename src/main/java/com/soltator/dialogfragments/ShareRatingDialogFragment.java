/*
 * Asks a user with a high score to rate the app in the store and records the answer.
 * onCreateDialog logs a banner show. A button click or a cancel then records either an OK or a
 * no-thanks through AddNetPromoterWorker and analytics, and only OK notifies listener, which
 * NetPromoterDialogFragmentBase sets before showing this dialog.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.workers.AddNetPromoterWorker;

import app.analytics.AnalyticsTracker;

import app.jobs.PromoterScoreJob;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class ShareRatingDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public final String TAG = "ShareRatingDialogFragment";
    public static final int DEFAULT_VALUE = 0;
    public ShareRatingListener listener;
    
    /**
     * The dialog is cancelable by default, so backing out or touching outside counts as no thanks.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        recordNoThanks();
    }
    
    /**
     * Shared by the negative button and cancel, so both send the same analytics event and a false
     * rated record.
     */
    public final void recordNoThanks()
    {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "No thanks", "Banner", "High NPS score");
        AddNetPromoterWorker.enqueue(false, NetPromoterType.rated);
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(which == DialogInterface.BUTTON_NEGATIVE)
            recordNoThanks();
        else if(which == DialogInterface.BUTTON_POSITIVE)
        {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "OK", "Banner", "High NPS score");
            AddNetPromoterWorker.enqueue(true, NetPromoterType.rated);
            // listener may be null when the fragment was created without one; the analytics event
            // and the queued record still happen.
            if(listener != null) listener.onShareAccepted();
        }
        PromoterScoreJob.promoterScore = null;
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        FirebaseCrashlytics.getInstance().log(TAG);
        final Dialog shareDialog;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "High NPS score");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.share_to_store_question);
        builder.setMessage(R.string.share_to_store_message);
        builder.setNegativeButton(R.string.no_thanks, this);
        builder.setPositiveButton(R.string.ok_cpital, this);
        shareDialog = builder.create();
        return shareDialog;
    }

    /**
     * Called only after the positive button, once the accepted rating has been queued.
     */
    public interface ShareRatingListener
    {
        void onShareAccepted();
    }
}
