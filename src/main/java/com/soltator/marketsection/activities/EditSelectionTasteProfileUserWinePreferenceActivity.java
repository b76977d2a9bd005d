/*
 * Sets up the inherited taste-preference search screen for the wine club taste step. It supplies
 * the taste show and action analytics events, the preference type "Taste" and the page name
 * "Personalize".
 */
package com.soltator.marketsection.activities;

import app.analytics.AnalyticsTracker;

public class EditSelectionTasteProfileUserWinePreferenceActivity extends TasteProfileSearchUserWinePreferenceActivity {

    @Override
    public final AnalyticsTracker.AnalyticsEvent getActionEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_TASTE_ACTION;
    }

    @Override
    public final AnalyticsTracker.AnalyticsEvent getShowEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_TASTE_SHOW;
    }

    @Override
    public final String getPreferenceType() {
        return "Taste";
    }

    @Override
    public final String getPageName() {
        return "Personalize";
    }
}
