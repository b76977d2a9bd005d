package com.soltator.marketsection.activities;

import app.browse.PreferenceProfileDetailInjectingActivity;

/**
 * The injected base of the grape, region and style detail screens; all behavior comes from
 * PreferenceProfileDetailInjectingActivity and BaseDetailActivity.
 */
public abstract class PreferenceProfileDetailBaseActivity extends PreferenceProfileDetailInjectingActivity {
}
