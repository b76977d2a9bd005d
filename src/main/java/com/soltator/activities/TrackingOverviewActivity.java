/*
 * Builds the whole view in code, with no layout file: a vertical LinearLayout holding the switch,
 * the search field and the event list, in that order. The switch starts from the stored preference
 * and passes changes to a CheckedChangeHandler. The search field passes query text to a
 * SearchQueryListener. Both listeners are given this activity. The list is backed by a
 * TrackedEventAdapter, which is kept in a public field next to the RecyclerView.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CheckedChangeHandler;
import app.listeners.SearchQueryListener;
import tracking.TrackedEventAdapter;

/**
 * Test screen listing the analytics events tracked in this run, newest last, with a switch that
 * turns the recording on or off ("pref_is_tracking_enabled") and a search field that filters the
 * list.
 */
public class TrackingOverviewActivity extends BaseActivity {

    public TrackedEventAdapter eventAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        SwitchCompat trackingSwitch = new SwitchCompat(this);
        trackingSwitch.setText("Tracking");
        // preferences comes from BaseActivity, and a key that was never written reads as false, so
        // the switch starts off.
        trackingSwitch.setChecked(preferences.getBoolean("pref_is_tracking_enabled", false));
        trackingSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        root.addView(trackingSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SearchView searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        root.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        eventAdapter = new TrackedEventAdapter();
        recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the bottom of the list, where the newest events are, in view
        // when the list is taller than the screen.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(eventAdapter);
        // A height of 0 with weight 1 lets the list take all the height left under the switch and
        // the search field.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A plain finish, with no exit transition.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
