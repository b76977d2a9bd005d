/*
 * Shows a census survey dialog and records what the user does with it. onCreateDialog reads a
 * CensusSegmentConfig and a group name from the arguments, then fills the headline, message and
 * action button. It wires both buttons to click handlers and logs a SURVEY_SHOW event. Cancelling
 * snoozes the survey for 30 days and logs a "dismiss" action. The snooze is stored as an absolute
 * time in the wine-list preferences under "census next displayable".
 */
package com.soltator.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.models.CensusSegmentConfig;
import com.soltator.views.R;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.listeners.ClickActionHandler;
import app.profile.ViewClickHandler;

public class CensusDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog from the "group" argument and sent with every survey analytics event;
     * null if that argument is missing.
     */
    public String group;

    /**
     * Stores now plus snoozeTime days in milliseconds; for 30 that is now + 2,592,000,000 ms, and
     * 0 stores the current time.
     */
    public static void snoozeSurvey(int snoozeTime) {
        SharedPreferences.Editor edit = CoreApplication.instance.getWineListPreferences().edit();
        edit.putLong("census next displayable",
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(snoozeTime))
                .apply();
    }

    public final void trackSurveyAction(String action) {
        AnalyticsTracker.getInstance().track(
                AnalyticsTracker.AnalyticsEvent.SURVEY_ACTION,
                "group",
                group, "Action",
                action
        );
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        snoozeSurvey(30);
        trackSurveyAction("dismiss");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View inflate = getLayoutInflater().inflate(R.layout.census_dialog, null);
        // Both arguments must be present; a missing bundle or config throws before or while the
        // views are filled.
        CensusSegmentConfig segmentConfig =
                (CensusSegmentConfig) getArguments().getSerializable("census segment config");
        group = getArguments().getString("group");
        TextView headline = (TextView) inflate.findViewById(R.id.census_headline);
        TextView message = (TextView) inflate.findViewById(R.id.census_text);
        Button positiveButton = (Button) inflate.findViewById(R.id.census_positive_button);
        Button negativeButton = (Button) inflate.findViewById(R.id.census_negative_button);
        headline.setText(segmentConfig.headline);
        message.setText(segmentConfig.message);
        positiveButton.setText(segmentConfig.action_button);
        // The positive button gets a ClickActionHandler carrying this fragment, the activity and
        // the config; the negative button gets a ViewClickHandler with this fragment.
        positiveButton.setOnClickListener(new ClickActionHandler(3, this, activity, segmentConfig));
        negativeButton.setOnClickListener(new ViewClickHandler(this, 0));
        // Logged each time the dialog is created, including a recreation after a configuration
        // change.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SURVEY_SHOW, "group", group);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(inflate);
        return builder.create();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background shows;
            // the null checks cover a dialog or window not yet created.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }
}
