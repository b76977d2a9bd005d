package com.soltator.activities;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;

/**
 * Opens the new-profile screen's country picker, like the state row does for its picker: an
 * earlier dialog under the same tag is removed first and isAdded() is checked, so a double tap
 * cannot stack two dialogs.
 */
public final class SelectCountryClickListener implements View.OnClickListener {
    public final NewProfileActivity activity;

    public SelectCountryClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.NEW_PROFILE_BUTTON_COUNTRY);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("selectCountryDialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        if (!activity.selectCountryDialog.isAdded()) {
            activity.selectCountryDialog.show(transaction, "selectCountryDialog");
        }
    }
}
