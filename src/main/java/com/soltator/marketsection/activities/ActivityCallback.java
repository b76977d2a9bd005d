/*
 * Pairs a subscription management activity with the WineClubs.ClubMarker type so the background
 * wine club load task can carry that screen.
 */
package com.soltator.marketsection.activities;

import app.checkout2.WineClubs;

public final class ActivityCallback implements WineClubs.ClubMarker {
    public final WineClubSubscriptionManagementActivity2 activity;

    public ActivityCallback(WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity) {
        this.activity = wineClubSubscriptionManagementActivity;
    }
}
