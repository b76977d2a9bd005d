/*
 * Configures the shared wine-list screen for the rated-wines source, with no search bar, its own
 * empty-state layout and the "My ratings" analytics name.
 */
package com.soltator.activities;

import android.os.Bundle;

import app.search.filters.WineListSource;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import java.util.ArrayList;

import soltator.web.app.R;

public class RatingListActivity extends BaseWineListActivity {

    public RatingListActivity() {
        new ArrayList<>();
    }

    @Override
    public final String getWineListTitle() {
        // Gives "R2.<review created_at column> DESC", an ordering clause that puts the newest
        // reviews first when used as ORDER BY.
        return "R2." + ReviewDao.Properties.Created_at.columnName + " DESC";
    }

    @Override
    public final String getSortKey() {
        // Gives "UV.<review_id column> NOT NULL", a condition that keeps only user vintages that
        // have a review.
        return "UV." + UserVintageDao.Properties.Review_id.columnName + " NOT NULL";
    }

    @Override
    public final WineListSource getDefaultWineType() {
        return WineListSource.RATED_WINES;
    }

    @Override
    public final String getAnalyticsListName() {
        return "My ratings";
    }

    @Override
    public final int getEmptyStateLayout() {
        return R.layout.no_wines_ratings;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment and its adapter are only available after super.onCreate, so the action type
        // is set here.
        wineListFragment.adapter.actionType = UserVintageUnified.ActionType.WAS_RATED;
    }

    @Override
    public final boolean hasSearchBar() {
        return false;
    }
}
