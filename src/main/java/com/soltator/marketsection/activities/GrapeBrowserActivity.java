/*
 * Lists the grapes and opens one when picked, acting as the host of its grape adapter. onCreate
 * first checks that the intent asks for grapes. It then builds a grape-only query sorted by
 * ordering and name, and hands the adapter the rows together with the signed-in user's rated
 * grapes. Search text goes through the adapter's filter, and a data observer switches between the
 * list and the empty state after each result. The query text is saved under "text searched" and
 * restored when the screen is recreated, and openDetail picks which detail screen opens for a
 * grape id.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GrapeBrowserAdapter;
import app.analytics.AnalyticsTracker;
import app.browse.MenuFinishListener;
import app.callbacks3.SearchFilter;
import app.core.DatabaseHelper;
import app.feedback.WinePreferenceQueries;
import app.wine.attributes.WineAttribute;
import itemdecor.DividerDecoration;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the grapes from the local database with a search box that filters the list, the grape
 * counterpart of StyleBrowserActivity (same screen layout); only the GRAPE object type is handled.
 * A grape the user has rated opens its personal detail screen, any other grape its page.
 */
public class GrapeBrowserActivity extends BaseActivity implements GrapeBrowserAdapter.GrapeBrowserHost {

    public static final int DEFAULT_POSITION = 0;
    public ObjectTypeId objectType;
    public RecyclerView recyclerView;
    public Group noResultsGroup;
    public TextView subtitleView;
    public SearchView searchView;

    /**
     * Assigned only on the grape path of onCreate; the search listener and the data observer both
     * read it, so both are registered after it exists.
     */
    public GrapeBrowserAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuFinishListener(this, 0));
        ViewUtils.setActionBarTypeface(this, toolbar);

        // Anything other than GRAPE, including a missing extra, closes the screen before any view
        // or adapter is set up.
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        if (!ObjectTypeId.GRAPE.equals(objectType)) {
            supportFinishAfterTransition();
            return;
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_ACTION, "Action", "See all", "Tab", "Grapes");

        List<WineAttribute> grapeAttr = Collections.singletonList(WineAttribute.GRAPE);
        // The rated grapes are read once here and handed to the adapter alongside the query rows.
        ArrayList ratedGrapes = WinePreferenceQueries.listRatedGrapes(CoreApplication.getUserId());
        // Restricting the attribute list to the single GRAPE entry keeps other attribute kinds out
        // of the rows, which come back sorted by ordering first and name second.
        String query = GrapeBrowserAdapter.buildSearchQuery(grapeAttr, "ORDER BY ordering, name", false, false, true);
        adapter = new GrapeBrowserAdapter(DatabaseHelper.rawQuery(query, null), this, ratedGrapes);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        DividerDecoration dividerDecoration = new DividerDecoration(this);
        dividerDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(dividerDecoration);

        searchView = (SearchView) findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming makes " merlot " filter the same as "merlot", and whitespace-only input
                // filters as empty text.
                adapter.getFilter().filter(newText.trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting runs the same filter as typing, so the keyboard's search key gives
                // the same list, and returning true marks the event as handled.
                return onQueryTextChange(query);
            }
        });

        subtitleView = (TextView) findViewById(R.id.subtitle);
        noResultsGroup = (Group) findViewById(R.id.no_results_group);
        // The empty state follows each filter result, and its message echoes the query text.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so the empty state is rechecked on whole-data
                // changes such as a filter publishing its results, not on item-range
                // notifications.
                if (adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    // The current query text is formatted into the no-results message, so the user
                    // sees what matched nothing.
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        });

        if (savedInstanceState != null) {
            // Setting the text fires onQueryTextChange, so the restored query filters the list
            // again. Passing false keeps this from counting as a submit.
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // searchView stays null when onCreate closed the screen for a non-grape type, so the check
        // keeps onResume from failing on that path.
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Same null guard as onResume: nothing is saved for a screen that closed early.
        if (searchView != null) {
            outState.putString("text searched", searchView.getQuery().toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A null selection means the user has no ratings for the grape, so its page opens instead of
     * the personal detail screen.
     */
    public final void openDetail(SearchFilter.SearchSelection selection, long grapeId) {
        Intent intent = new Intent(this, selection == null ? GrapePageDetailActivity.class : GrapeDetailActivity.class);
        // Both detail screens read the grape under the same "object_id" extra, so only the target
        // class differs between them.
        intent.putExtra("object_id", grapeId);
        startActivity(intent);
    }
}
