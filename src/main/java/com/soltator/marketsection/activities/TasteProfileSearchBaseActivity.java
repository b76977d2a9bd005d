/*
 * Holds the search screen for styles, regions and grapes. The object_type extra limits which kinds
 * the adapter lists. Each change of the query text filters the adapter again; when a filter finds
 * nothing for non-empty text, the list is hidden and a message naming the query is shown instead.
 * An empty filter at the end of onCreate fills the list at the start, and refresh2 runs the filter
 * again for the text still in the box. Subclasses supply onItemSelected and may replace the done
 * action.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TasteSearchAdapter;
import app.listeners.MenuItemClickHandler;
import app.wine.attributes.WineAttribute;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.search.SoltatorSearchView2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Searches the local styles, regions and grapes (only the kind named by the "object_type" extra,
 * when one is given); subclasses decide what picking one does.
 */
public abstract class TasteProfileSearchBaseActivity extends BaseActivity implements TasteSearchAdapter.TasteSelectionListener {

    /**
     * Null when the intent has no object_type extra; categoriesFor then lists all three kinds.
     */
    public ObjectTypeId objectType;
    public TasteSearchAdapter adapter;
    public SoltatorSearchView2 searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        Toolbar toolbar = findViewById(R.id.toolbar);
        MenuItem doneMenu = toolbar.getMenu().findItem(R.id.action_done);
        if (doneMenu != null) {
            // The default done action; a subclass that sets its own listener after super.onCreate
            // replaces this one.
            doneMenu.setOnMenuItemClickListener(new MenuItemClickHandler(this, 2));
        }

        // The category list fixes which sections the adapter searches, for example only REGION
        // when the screen is opened for regions.
        adapter = new TasteSearchAdapter(null, this, false, categoriesFor(objectType));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.taste_profile_search);
        TextView noResults = findViewById(R.id.subtitle);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing more, because the list is already filtered on each
                // change of the text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A search with no match shows the no-results text, naming the query, in the list's place.
                adapter.getFilter().filter(query, count -> {
                    // An empty query with no results does not count as "no results", so clearing
                    // the box always shows the list again. For "xyz" with count 0, the list is
                    // hidden and the message group is shown.
                    boolean none = count == 0 && !query.isEmpty();
                    recyclerView.setVisibility(none ? View.GONE : View.VISIBLE);
                    // The message is set on every filter, even when it stays hidden, so it always
                    // names the latest query.
                    noResults.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, query));
                    findViewById(R.id.no_results_group).setVisibility(none ? View.VISIBLE : View.GONE);
                });
                return true;
            }
        });
        // Filters once with empty text so the list is filled before the user types anything.
        adapter.getFilter().filter("");
    }

    /** Runs the search again for the text in the box, so the list shows the current choices. */
    public final void refresh2() {
        // Reuses the current query rather than clearing it, so a refresh keeps the user's search.
        adapter.getFilter().filter(searchView.getQuery());
    }

    /**
     * STYLE, REGION and GRAPE each give one section; null or any other type gives all three in
     * that order.
     */
    private static List<WineAttribute> categoriesFor(ObjectTypeId objectType) {
        if (objectType == ObjectTypeId.STYLE) {
            return Collections.singletonList(WineAttribute.WINE_STYLE);
        }
        if (objectType == ObjectTypeId.REGION) {
            return Collections.singletonList(WineAttribute.REGION);
        }
        if (objectType == ObjectTypeId.GRAPE) {
            return Collections.singletonList(WineAttribute.GRAPE);
        }
        return Arrays.asList(WineAttribute.WINE_STYLE, WineAttribute.REGION, WineAttribute.GRAPE);
    }
}
