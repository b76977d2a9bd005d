/*
 * Lists the user's reviewed wines of a single wine style whose id comes from the "style_id" extra.
 * initViews loads that style from the database, getSortKey restricts rows to reviews with a
 * positive rating in that style, and onResume shows the style's varietal name as the action-bar
 * title with its regional name as the subtitle.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.ViewUtils;

import app.core.DatabaseHelper;

import app.search.filters.WineListSource;

public class MyWineStyleActivity extends BaseWineListActivity {
    public WineStyle wineStyle;
    public long styleId;

    @Override
    public void initViews() {
        sortAndFilterEnabled = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getLong returns 0 for a missing key, and that 0 is then used both for the
            // load and for the filter.
            styleId = extras.getLong("style_id");
            // May be null if no style has this id; onResume then leaves the action bar untouched.
            wineStyle = DatabaseHelper.getWineStyleDao2().load(styleId);
        }
    }

    @Override
    public WineListSource getDefaultWineType() {
        return WineListSource.WISHLISTED_WINES;
    }

    @Override
    public String getWineListTitle() {
        return "UV." + UserVintageDao.Properties.Created_at.columnName + " DESC";
    }

    @Override
    public String getSortKey() {
        // Example: styleId 7 ends with "W.<Style_id column>=7"; the rating check drops reviews
        // whose rating is 0 or below.
        String filter = "UV." + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND R2." + ReviewDao.Properties.Rating.columnName + " > 0 AND W."+ WineDao.Properties.Style_id.columnName+"="+styleId;

        return filter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getAnalyticsListName() {
        return "My Wine Style";
    }

    @Override
    public boolean hasSearchBar() {
        return false;
    }

    @Override
    public void setActionBarTitle(String title) {

        // Overridden to write the subtitle rather than the title, so onResume's call puts the
        // regional name there.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(title);
            ViewUtils.setActionBarTypeface(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wineStyle != null) {
            setActionBarTitle(wineStyle.getRegional_name());
            String varietalName = wineStyle.getVarietal_name();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The title is set separately so the varietal name appears above the regional
                // subtitle.
                actionBar.setTitle(varietalName);
                ViewUtils.setActionBarTypeface(this);
            }
        }
    }
}
