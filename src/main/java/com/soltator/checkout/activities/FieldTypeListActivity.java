/*
 * Shows a searchable list of values for a form field. initViews inflates the layout and publishes
 * its list through the inherited recyclerView field, and onCreate titles the action bar with the
 * inherited fieldTitle. The search action filters the inherited entries on each keystroke and puts
 * the result into the adapter's summarySection, leaving entries itself unchanged.
 */
package com.soltator.checkout.activities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.soltator.checkout.R;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ActivityFieldTypeListBinding;

import app.checkout.ui.FieldTypeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldTypeListActivity extends BaseFieldTypeListActivity {
    public ActivityFieldTypeListBinding binding;

    /**
     * Sets the content view and exposes the layout's list through the inherited recyclerView
     * field.
     */
    @Override
    public final void initViews() {
        binding = ActivityFieldTypeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recyclerView = binding.recyclerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The title is the inherited fieldTitle, read only after super.onCreate has run.
        getSupportActionBar().setTitle(fieldTitle);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_type_list, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final MenuItem searchMenuItem = menu.findItem(R.id.search_action);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setQueryHint(getString(R.string.search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Shows the search box expanded instead of as a collapsed icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit only hides the keyboard; all filtering happens in onQueryTextChange.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing has no effect until both the adapter and the entries are available.
                if (adapter != null && entries != null) {
                    // Clearing the query restores the full, unfiltered entries list.
                    if (TextUtils.isEmpty(newText)) {
                        FieldTypeListAdapter listAdapter = adapter.summarySection;
                        if (listAdapter != null) {
                            listAdapter.items = entries;
                            listAdapter.refresh();
                        }
                    } else {
                        // Example: with entries {name: "Alaska"} and {name: "Texas"}, the query
                        // "AL" keeps only Alaska, because both sides are lower-cased before the
                        // contains check. "First value" means first in the map's iteration order.
                        List<Map<String, String>> filteredEntries = new ArrayList<>();
                        for (Map<String, String> item : entries) {
                            // Only the first value of each entry is matched
                            for (String key : item.keySet()) {
                                if (item.get(key).toLowerCase().contains(newText.toLowerCase())) {
                                    filteredEntries.add(item);
                                }
                                break;
                            }
                        }
                        FieldTypeListAdapter listAdapter = adapter.summarySection;
                        if (listAdapter != null) {
                            // Assigns a new list instead of changing entries, so an empty query
                            // can restore the full list later.
                            listAdapter.items = filteredEntries;
                            listAdapter.refresh();
                        }
                    }
                }
                return true;
            }
        });
        return true;
    }
}
