/*
 * Asks the user for a net promoter score on a range bar and routes the answer. onCreateDialog
 * builds a non-cancelable dialog whose range bar writes each pin change to sharedPreferences under
 * pref_net_promoter_score, and onStart then disables the Done button. When a button is clicked,
 * onClick reads that stored score back. Cancel queues a refused record and clears the shared
 * PromoterScoreJob.promoterScore. Done opens HowToImproveDialogFragment for scores up to 7 or
 * ShareRatingDialogFragment otherwise, passing listener along. sharedPreferences must be set
 * before the dialog is shown, since both the change listener and onClick read it.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.jobs.PromoterScoreJob;

import touch.TouchListener;

import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.restmanager.jsonModels.NetPromoterType;
import com.soltator.views.NetPromoterRangeBar;
import com.soltator.workers.AddNetPromoterWorker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

/**
 * Shows net promoter dialog fragment
 * 
 */
public class NetPromoterDialogFragmentBase extends DialogFragment implements DialogInterface.OnClickListener
{

    /**
     * Fallback when no score has been stored yet; 0 sends Done down the how-to-improve branch.
     */
    public static final int DEFAULT_SCORE = 0;
    public SharedPreferences sharedPreferences;
    /**
     * Only handed on to ShareRatingDialogFragment when the score is above 7.
     */
    public ShareRatingDialogFragment.ShareRatingListener listener;
    public Button positiveButton;
    public TextView startValueView;
    public TextView endValueView;
    public NetPromoterRangeBar rangeBar;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is closed before any branch runs, so each outcome happens after this one is
        // gone.
        dismiss();

        if (which == DialogInterface.BUTTON_NEGATIVE)
        {
            AddNetPromoterWorker.enqueue(false, NetPromoterType.refused);
            PromoterScoreJob.promoterScore = null;
        }
        else if (which == DialogInterface.BUTTON_POSITIVE)
        {
            // Scores are the pin indices saved by the range bar listener: 7 shows
            // HowToImproveDialog and 8 shows ShareRatingDialog. A bar that was never moved reads
            // as DEFAULT_SCORE.
            if(sharedPreferences.getInt("pref_net_promoter_score", DEFAULT_SCORE) <= 7)
            {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Removes any fragment still registered under NetPromoterDialog in its own
                // back-stack transaction, before the follow-up dialog is shown in a second
                // transaction.
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("NetPromoterDialog");
                if (prev != null)
                    transaction.remove(prev);
                transaction.addToBackStack(null);
                transaction.commit();
            
                FragmentManager otherFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction otherFragmentTransaction = otherFragmentManager.beginTransaction();
                HowToImproveDialogFragment otherFragment = new HowToImproveDialogFragment();
                otherFragment.show(otherFragmentTransaction, "HowToImproveDialog");
            }
            else
            {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("NetPromoterDialog");
                if (prev != null)
                    transaction.remove(prev);
                transaction.addToBackStack(null);
                transaction.commit();
                
                FragmentManager otherFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction otherFragmentTransaction = otherFragmentManager.beginTransaction();
                Bundle extras = new Bundle();
                
                ShareRatingDialogFragment otherFragment = new ShareRatingDialogFragment();
                otherFragment.setArguments(extras);
                // Passes the caller's listener on so an accepted share reaches it.
                otherFragment.listener = listener;
                otherFragment.show(otherFragmentTransaction, "ShareRatingDialog");
            }
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        if(dialog != null)
        {
            positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Done starts disabled every time the dialog starts; the button reference is kept in
            // positiveButton.
            positiveButton.setEnabled(false);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        FirebaseCrashlytics.getInstance().log("NetPromoterDialogFragment");
        LayoutInflater inflater = getLayoutInflater();
        View rangeBarLayout = inflater.inflate(R.layout.net_promoter_score, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Back presses and outside touches don't close the dialog, so only the two buttons end it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(rangeBarLayout);
        dialogBuilder.setNegativeButton(R.string.cancel, this);
        dialogBuilder.setPositiveButton(R.string.done, this);

        AlertDialog dialog = dialogBuilder.create();
        
        TextView hintText = rangeBarLayout.findViewById(R.id.net_promoter_hint);
        hintText.setVisibility(View.VISIBLE);
        startValueView = rangeBarLayout.findViewById(R.id.start_value);
        endValueView = rangeBarLayout.findViewById(R.id.end_value);
        rangeBar = rangeBarLayout.findViewById(R.id.rangebar);
        rangeBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        NetPromoterScore score = PromoterScoreJob.promoterScore;
        // Without a loaded score or its answers, the layout's default title, tick count and end
        // labels stay. With answers, the list must be non-empty, since its first and last entries
        // label the bar ends; for example, eleven answers give eleven ticks.
        if(score != null && score.answers != null)
        {
            TextView title = rangeBarLayout.findViewById(android.R.id.title);
            title.setText(PromoterScoreJob.promoterScore.question);
            
            rangeBar.setTickCount(PromoterScoreJob.promoterScore.answers.size());
            startValueView.setText(PromoterScoreJob.promoterScore.answers.get(0));
            endValueView.setText(PromoterScoreJob.promoterScore.answers.get(PromoterScoreJob.promoterScore.answers.size() - 1));
        }
        rangeBar.setFirstThumb(true);
        rangeBar.setThumbIndices(5);
        
        rangeBar.setOnTouchListener(new TouchListener(this, 1));
        // Picks which pin index to store: when the left pin sits at index 5 the right pin's index
        // is used, otherwise the left one's. For example, left 5 and right 9 stores 9, and left 3
        // stores 3. apply() updates the in-memory preferences at once, so onClick reads the new
        // value.
        rangeBar.setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {
            int progress;
            if (leftPinIndex == 5)
            {
                progress = rightPinIndex;
            }
            else
            {
                progress = leftPinIndex;
            }
            sharedPreferences.edit().putInt("pref_net_promoter_score", progress).apply();
        });
        
        return dialog;
    }
}
