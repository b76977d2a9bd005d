/*
 * Shows a wine list drawn from the user's log that is related to one vintage, using the detail
 * type and ids passed in the launching intent. initViews copies those extras into fields, and
 * getSortKey and getWineListTitle then read them to build the SQL filter and ordering fragments
 * for the base list. The detail type also decides whether a search bar appears, and onResume puts
 * the intent's "title" extra on the action bar each time the screen comes back.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.views.ViewUtils;

import app.search.filters.WineListSource;

import vintage.VintageDetailType;

public class MyLogRelatedWines extends BaseWineListActivity {
    /**
     * Ids used only as numbers inside the SQL filter; each stays 0 when its extra is absent.
     */
    public long vintageId;
    public long wineId;
    public long wineryId;
    /**
     * Chooses which filter and ordering apply; null when the extra is missing, which yields an
     * empty filter.
     */
    public VintageDetailType detailType;

    @Override
    public void initViews() {
        // Each key is checked separately below, so a partial bundle fills only the fields it
        // carries and leaves the rest at 0 or null.
        sortAndFilterEnabled = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("arg_vintage_detail_type")) {
                detailType = (VintageDetailType) extras.getSerializable("arg_vintage_detail_type");
            }
            if (extras.containsKey("VINTAGE_ID")) {
                vintageId = extras.getLong("VINTAGE_ID");
            }
            if (extras.containsKey("wine_id")) {
                wineId = extras.getLong("wine_id");
            }
            if (extras.containsKey("winery_id")) {
                wineryId = extras.getLong("winery_id");
            }
        }
    }

    @Override
    public WineListSource getDefaultWineType() {
        return WineListSource.WISHLISTED_WINES;
    }

    @Override
    public String getWineListTitle() {
        // Returns an SQL ordering clause: vintages by year, newest first, for the other-vintages
        // view, and otherwise by the UV creation time, newest first.
        if (VintageDetailType.TYPE_LOG_OTHER_VINTAGES.equals(detailType)) {
            return "V." + VintageDao.Properties.Year.columnName + " DESC";
        }

        return "UV." + UserVintageDao.Properties.Created_at.columnName + " DESC";
    }

    @Override
    public String getSortKey() {
        // Stays empty when the detail type is null or matches none of the four branches, so no
        // condition is added.
        String filter = "";

        // Example: vintageId 42 gives "UV.<Vintage_id column> = 42", which keeps only the rows for
        // that one vintage.
        if (VintageDetailType.TYPE_LOG_OTHER_USER_VINTAGES.equals(detailType)) {
            filter = new StringBuilder().append("UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" = ").append(vintageId).toString();
        } else if (VintageDetailType.TYPE_LOG_OTHER_VINTAGES.equals(detailType)) {
            // Excludes the current vintage but keeps the same wine; the latest-vintage fragment is
            // appended as-is, with no separator added here.
            filter = new StringBuilder().append("UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" <> ").append(vintageId).append(" AND V.").append(VintageDao.Properties.Wine_id.columnName).append(" = ").append(wineId).append(BaseWineListActivity.buildLatestVintageFilter()).toString();
        } else if (VintageDetailType.TYPE_LOG_OTHER_WINES_SAME_WINERY.equals(detailType)) {
            // Other wines from the same winery: the wine id is excluded and the winery id must
            // match.
            filter = new StringBuilder().append("V.").append(VintageDao.Properties.Wine_id.columnName).append(" <> ").append(wineId).append(" AND W.").append(WineDao.Properties.Winery_id.columnName).append(" = ").append(wineryId).append(BaseWineListActivity.buildLatestVintageFilter()).toString();
        } else if (VintageDetailType.TYPE_LOG_WISHLIST_OTHER.equals(detailType)) {
            // Like the other-vintages case but also requires a wishlisted timestamp.
            filter = new StringBuilder().append("UV.").append(UserVintageDao.Properties.Vintage_id.columnName).append(" <> ").append(vintageId).append(" AND UV.").append(UserVintageDao.Properties.Wishlisted_at.columnName).append(" IS NOT NULL AND V.").append(VintageDao.Properties.Wine_id.columnName).append(" = ").append(wineId).append(BaseWineListActivity.buildLatestVintageFilter()).toString();
        }

        return filter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate returns, so code inside the base onCreate still sees the
        // earlier value.
        showActionBarTitle = false;
    }

    @Override
    public String getAnalyticsListName() {
        return "My Log Related Wines";
    }

    @Override
    public boolean hasSearchBar() {
        // Only the other-user-vintages view hides the search bar; a null detail type shows it.
        return !VintageDetailType.TYPE_LOG_OTHER_USER_VINTAGES.equals(detailType);
    }

    @Override
    public void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // Read again on every resume; a missing extra gives a null title.
        String title = intent.getStringExtra("title");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            ViewUtils.setActionBarTypeface(this);
        }
    }
}
