/*
 * Shows the user's cellar as a searchable wine list from the collection source. The list adapter
 * is set to selection mode with the "added to cellar" action. The two SQL fragments filter to
 * vintages with a positive cellar count and order them by when they were cellared.
 */
package com.soltator.activities;

import android.os.Bundle;

import app.search.filters.WineListSource;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;

import soltator.web.app.R;

public class CellarListActivity extends BaseWineListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which must have created wineListFragment and its adapter
        // first.
        wineListFragment.adapter.selectionMode = true;
        wineListFragment.adapter.actionType = UserVintageUnified.ActionType.WAS_ADDED_CELLAR;
    }

    @Override
    public WineListSource getDefaultWineType() {
        return WineListSource.MYCOLLECTION_WINES;
    }

    @Override
    public String getSortKey() {
        // Despite the method name, this returns a condition keeping vintages whose cellar count is
        // above zero, followed by the latest-vintage filter.
        return "UV." + UserVintageDao.Properties.Cellar_count.columnName + " > 0" + BaseWineListActivity.buildLatestVintageFilter();
    }

    @Override
    public String getWineListTitle() {
        // This returns an ordering, not a title: newest first by cellared_at, or by created_at
        // when cellared_at is null.
        return "CASE WHEN UV." + UserVintageDao.Properties.Cellared_at.columnName + " IS NOT NULL THEN UV." + UserVintageDao.Properties.Cellared_at.columnName + " ELSE UV." + UserVintageDao.Properties.Created_at.columnName + " END DESC";
    }

    @Override
    public boolean hasSearchBar() {
        return true;
    }

    @Override
    public String getAnalyticsListName() {
        return "My cellar";
    }

    @Override
    public int getEmptyStateLayout() {
        return R.layout.no_wines_cellar;
    }

}
