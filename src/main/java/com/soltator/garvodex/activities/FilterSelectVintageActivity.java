package com.soltator.garvodex.activities;

import com.soltator.activities.BaseActivity;

import app.adapter.VintageAdapter;

import java.util.ArrayList;

/**
 * Lets the user pick vintage years; holds the selected years, which the vintage list's rows read and toggle.
 */
public class FilterSelectVintageActivity extends BaseActivity {
    public ArrayList<Integer> selectedVintages = new ArrayList<>();

    /**
     * The vintage list's listener: rows read and change the selection of this activity through it.
     */
    public static final class VintageActivityListener implements VintageAdapter.VintageListener {
        public final FilterSelectVintageActivity activity;

        public VintageActivityListener(FilterSelectVintageActivity activity) {
            this.activity = activity;
        }
    }
}
