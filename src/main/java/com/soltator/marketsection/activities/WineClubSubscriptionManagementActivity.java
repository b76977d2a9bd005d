package com.soltator.marketsection.activities;

import app.browse.WineClubSubscriptionInjectingActivity;

/**
 * The subscription management screen as started and injected; all behavior comes from
 * WineClubSubscriptionInjectingActivity and WineClubSubscriptionManagementActivity2.
 */
public class WineClubSubscriptionManagementActivity extends WineClubSubscriptionInjectingActivity {
}
