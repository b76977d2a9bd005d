/*
 * Lists wine styles from the local database in a searchable list, grouped under country headers
 * that show a flag and a country name, and opens a style screen when a row is picked. onCreate
 * builds a SQL query and gives its cursor to the adapter. It then adds a header decoration that
 * reads the country code from column 6 of that same cursor. Typed search text goes to the
 * adapter's filter, and an adapter data observer swaps the list for a no-results message whenever
 * the filtered count drops to zero. Only an intent whose "object_type" extra is STYLE gets past
 * the start of onCreate; any other type finishes the screen.
 */
package com.soltator.marketsection.activities;

import app.adapters.StyleBrowserAdapter;

import app.analytics.AnalyticsTracker;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.MenuFinishListener;
import app.core.DatabaseHelper;
import app.dispatch3.DispatchRunnable;
import itemdecor.DividerDecoration;
import itemdecor.StyledHeaderDecoration;
import app.feedback.WinePreferenceQueries;
import app.callbacks3.SearchFilter;
import app.util2.CountryQueries;
import app.wine.attributes.WineAttribute;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StyleBrowserActivity extends BaseActivity implements StyleBrowserAdapter.OnStyleSelectedListener {

    public static final int DEFAULT_INT = 0;
    /**
     * Read from the "object_type" intent extra; once onCreate passes its check it is always STYLE,
     * which the header title and the selection handler test again.
     */
    public ObjectTypeId     objectType;
    public RecyclerView     recyclerView;
    public Group            noResultsGroup;
    public TextView         subtitleView;
    public SearchView       searchView;

    /**
     * Owns the cursor that the header callbacks read and the filter that the search listener
     * drives.
     */
    public StyleBrowserAdapter adapter;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_style_browser);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuFinishListener(this, 1));
        ViewUtils.setActionBarTypeface(this, toolbar);

        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        boolean supportedType = ObjectTypeId.STYLE.equals(objectType);
        // Returning here leaves recyclerView, searchView and the other views unset, which is why
        // onResume checks searchView for null.
        if (!supportedType) {
            supportFinishAfterTransition();
            return;
        }

        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_TASTE_ACTION,
                "Action",
                "See all",
                "Tab",
                "Styles");

        // Clears the adapter's static query cache before a new adapter is built, so nothing stored
        // there by an earlier use of this screen carries into this one.
        StyleBrowserAdapter.SEARCH_QUERY_CACHE = null;

        List<WineAttribute> styleAttr = Collections.singletonList(WineAttribute.WINE_STYLE);
        ArrayList ratedStyles = WinePreferenceQueries.listRatedStyles(CoreApplication.getUserId());

        // The attribute list holds only WINE_STYLE, so the GRAPE test is false here and rows are
        // ordered by countrycount descending, then ordering, then name.
        String filter = styleAttr.contains(WineAttribute.GRAPE)
                ? "ORDER BY ordering, name"
                : "ORDER BY countrycount desc, ordering, name";

        String query = StyleBrowserAdapter.buildSearchQuery(styleAttr, filter, true, false, true);
        // The current user's rated styles are passed to the adapter along with the raw cursor; the
        // header callbacks later read that cursor through adapter.cursor.
        adapter = new StyleBrowserAdapter(DatabaseHelper.rawQuery(query, null), this, ratedStyles);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        Resources res = getResources();
        StyledHeaderDecoration.StyledHeaderCallbacks headerCallbacks = new StyledHeaderDecoration.StyledHeaderCallbacks() {
            // A row starts a new section when its country code differs from the previous row's,
            // and position 0 always does. For rows with codes A, A, B, positions 0 and 2 are
            // headers and position 1 is not.
            @Override public boolean isHeader(int itemPosition) {
                if (itemPosition == RecyclerView.NO_POSITION) {
                    return false;
                }

                Cursor cursor = adapter.cursor;
                // The cursor is shared with the adapter, so its position is saved here and
                // restored below; leaving it moved would shift what the adapter reads next.
                final int cursorPosition = cursor.getPosition();
                cursor.moveToPosition(itemPosition);
                String currentCountryCode = cursor.getString(6);

                String previousCountryCode;
                if (!cursor.isFirst()) {
                    cursor.moveToPrevious();
                    previousCountryCode = cursor.getString(6);
                } else {
                    // With no previous row the two codes count as equal; the position check in the
                    // return still marks the first row as a header.
                    previousCountryCode = currentCountryCode;
                }

                cursor.moveToPosition(cursorPosition);

                // A null country code in the current row is compared by reference, as getHeaderTitle
                // tolerates null.
                return itemPosition == 0 || !(currentCountryCode == null
                        ? previousCountryCode == null
                        : currentCountryCode.equals(previousCountryCode));
            }

            @Override public void refreshColors() { }

            // Builds two spaces followed by the styles_from_country string filled in with the
            // country name. The first space is then covered by the flag as an ImageSpan, so the
            // flag sits before the text. A null code gives an empty title with no flag.
            @Override public SpannableString getHeaderTitle(int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return new SpannableString("");
                }

                Cursor cursor = adapter.cursor;
                final int cursorPosition = cursor.getPosition();
                cursor.moveToPosition(position);
                String countryCode = cursor.getString(6);
                cursor.moveToPosition(cursorPosition);

                SpannableString title = new SpannableString("");
                if (countryCode != null) {
                    if (objectType == ObjectTypeId.STYLE) {
                        title = new SpannableString("  " + getString(R.string.styles_from_country, CountryQueries.getCountryNameByCode(countryCode)));
                    }

                    Drawable flag = ViewUtils.getCountryFlagDrawable(getBaseContext(), countryCode);
                    // An ImageSpan draws a drawable only within its bounds, so the flag's
                    // intrinsic size is set first.
                    flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());

                    ImageSpan flagSpan = new ImageSpan(flag, ImageSpan.ALIGN_CENTER);
                    title.setSpan(flagSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                return title;
            }

            @Override public ColorSet getColorSet(int sectionPosition) {
                return null;
            }
        };

        StyledHeaderDecoration headerDecoration = new StyledHeaderDecoration(res.getDimensionPixelSize(R.dimen.section_header_top_height),
                headerCallbacks, R.layout.list_item_taste_profile_search_section_text);
        recyclerView.addItemDecoration(headerDecoration);

        DividerDecoration dividerDecoration = new DividerDecoration(this);
        dividerDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(dividerDecoration);

        searchView = (SearchView) findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextChange(String newText) {
                // Surrounding spaces are trimmed before filtering. Submitting runs this same
                // method, so pressing search does nothing more than typing does.
                adapter.filter.filter(newText.trim());
                return true;
            }

            @Override public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }
        });

        subtitleView = (TextView) findViewById(R.id.subtitle);
        noResultsGroup = (Group) findViewById(R.id.no_results_group);
        // Runs after each full data change, such as a filter result. An empty result hides the
        // list and shows a subtitle that quotes the current query.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        });

        // The query listener is already set, so restoring the saved text with setQuery reruns the
        // filter for it; false keeps it from being submitted.
        if (savedInstanceState != null) {
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override public final void onResume() {
        super.onResume();

        // Drops focus from the search field each time the screen comes back.
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreate reads back when the screen is recreated.
        outState.putString("text searched", searchView.getQuery().toString());

        super.onSaveInstanceState(outState);
    }

    /**
     * A null selection opens StylePageDetailActivity and any other selection opens
     * StyleDetailActivity; both receive the row id as "object_id". The start is posted on the list
     * with a 200 ms delay through DispatchRunnable.
     */
    @Override public final void onStyleSelected(SearchFilter.SearchSelection searchSelection, final long id) {
        if (objectType == ObjectTypeId.STYLE) {
            boolean isPageNotExist = searchSelection == null;

            final Intent intent;
            if (isPageNotExist) {
                intent = new Intent(StyleBrowserActivity.this, StylePageDetailActivity.class);
            } else {
                intent = new Intent(StyleBrowserActivity.this, StyleDetailActivity.class);
            }

            intent.putExtra("object_id", id);

            recyclerView.postDelayed(new DispatchRunnable(24, this, intent), 200L);
        }
    }
}
