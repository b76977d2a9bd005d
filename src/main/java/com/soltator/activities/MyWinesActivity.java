/*
 * Shows all of the user's wines, newest first, with its own empty-state layout. A tap on the
 * first-scan view returns RESULT_SHOW_SCANNER to the calling activity and closes this one.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import soltator.web.app.R;

public class MyWinesActivity extends BaseWineListActivity {
    /**
     * Public, static and not final, so other classes can read it and it can be reassigned at
     * runtime.
     */
    public static String DEFAULT_SORT_ORDER = "UV." + UserVintageDao.Properties.Created_at.columnName + " DESC";

    @Override
    public String getWineListTitle() {
        return DEFAULT_SORT_ORDER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.first_scan)).setOnClickListener((v) -> {
            // The result must be set before finish() so that it is delivered to the caller.
            setResult(MainActivity.RESULT_SHOW_SCANNER);
            finish();
        });

    }

    @Override
    public int getEmptyStateLayout() {
        return R.layout.no_wines_my_wines;
    }

    @Override
    public String getAnalyticsListName() {
        return "My wines";
    }

    @Override
    public boolean hasSearchBar() {
        return false;
    }
}
