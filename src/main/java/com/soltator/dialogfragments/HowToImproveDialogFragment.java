/*
 * Shows a three-button dialog to a user who gave a low net promoter score and records which action
 * they choose. Showing the dialog and each action are sent as analytics events. Close and
 * back/outside cancel share recordCloseAndDefer. Contact enqueues the score worker with true and
 * opens the case form. Feedback opens WebViewActivity on a feedback URL with the score appended.
 * Every button press clears PromoterScoreJob.promoterScore and dismisses the dialog.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.activities.WebViewActivity;
import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.workers.AddNetPromoterWorker;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.util2.AppConfig;

import app.jobs.PromoterScoreJob;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

import listeners.SalesforceHelper;

public class HowToImproveDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public final String TAG = HowToImproveDialogFragment.class.getSimpleName();

    public HowToImproveDialogFragment() { }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FirebaseCrashlytics.getInstance().log(TAG);

        AnalyticsTracker.getInstance().track(AnalyticsEvent.App_Banner_Show, "Banner", "Low NPS score");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.tell_us_improve_title);
        builder.setMessage(R.string.tell_us_improve_message);
        builder.setNeutralButton(R.string.close, this);
        builder.setNegativeButton(R.string.contact, this);
        builder.setPositiveButton(R.string.feedback, this);
        return builder.create();
    }

    /**
     * Shared by the Close button and by cancel, so both paths log the same Close action and
     * enqueue the worker with false.
     */
    public final void recordCloseAndDefer() {
        AnalyticsTracker.getInstance().track(AnalyticsEvent.App_Banner_Action, "Action", "Close", "Banner", "Low NPS score");
        AddNetPromoterWorker.enqueue(false, NetPromoterType.rated);
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        recordCloseAndDefer();
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            recordCloseAndDefer();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            AnalyticsTracker.getInstance().track(AnalyticsEvent.App_Banner_Action, "Action", "Contact", "Banner", "Low NPS score");
            AddNetPromoterWorker.enqueue(true,  NetPromoterType.rated);
            SalesforceHelper.startCaseForm(null, getActivity(), null);

        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            AnalyticsTracker.getInstance().track(AnalyticsEvent.App_Banner_Action, "Action", "Feedback", "Banner", "Low NPS score");
            // Uses the remote config value when it is non-empty; otherwise it falls back to a
            // built-in form URL that ends in "#score=".
            String baseUrl = AppConfig.getInstance().getString("user_feedback_url");
            StringBuilder sb;
            if(TextUtils.isEmpty(baseUrl)) {
                sb = new StringBuilder("https://feedback.example/to/FORM_ID#score=");
            }
            else {
                sb = new StringBuilder(
                        AppConfig.getInstance().getString("user_feedback_url"));
            }
            Bundle args = getArguments();
            // The score is appended as an integer; for example, score 4 with the fallback URL ends
            // in "#score=4". With no arguments nothing is appended, and a missing score key
            // appends 0, which is the Bundle.getInt default.
            if(args != null) sb.append(args.getInt("score"));
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_url", sb.toString());
            startActivity(intent);
        }
        // Reached after any button press; a cancel goes through onCancel instead and leaves this
        // field set.
        PromoterScoreJob.promoterScore = null;
        dismiss();
    }
}
