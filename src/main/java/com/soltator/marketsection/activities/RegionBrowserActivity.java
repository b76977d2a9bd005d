package com.soltator.marketsection.activities;

import app.browse.RegionBrowserInjectingActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * The region browser as started and injected; all behavior comes from RegionBrowserInjectingActivity
 * and RegionSearchActivity.
 */
public class RegionBrowserActivity extends RegionBrowserInjectingActivity {
    public SoltatorGoRestInterface regionRepository;
}
