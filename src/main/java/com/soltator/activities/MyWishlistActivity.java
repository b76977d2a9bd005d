/*
 * Shows the user's wishlisted wines, most recently wishlisted first, and adds a share action to
 * the menu. Sharing goes through two checks: there must be a network connection, and the stored
 * activity-visibility preference must be all or authorized. If both pass, ShareWishlistActivity
 * opens. Otherwise the user sees a privacy notice dialog, or a no-connection toast when offline.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.dialogfragments.NotificationDialogFragment;

import app.search.filters.WineListSource;

import app.util.CompatUtils;

import soltator.web.app.R;

public class MyWishlistActivity extends BaseWineListActivity {

    @Override
    public String getWineListTitle() {
        return "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " DESC";
    }

    @Override
    public String getSortKey() {
        // Keeps only rows that have a wishlisted timestamp; a space separates this condition from
        // the latest-vintage fragment.
        String filter = "UV." + UserVintageDao.Properties.Wishlisted_at.columnName + " IS NOT NULL " + BaseWineListActivity.buildLatestVintageFilter();
        return filter;
    }

    @Override
    public WineListSource getDefaultWineType() {
        return WineListSource.WISHLISTED_WINES;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so that wineListFragment and its adapter already exist when
        // they are reached.
        wineListFragment.adapter.actionType = UserVintageUnified.ActionType.WAS_WISHLISTED;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu is inflated before calling super, so its items come ahead of anything the base
        // class adds.
        getMenuInflater().inflate(R.menu.wish_list_colection_rated, menu);
        super.onCreateOptionsMenu(menu);
        return true;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                if (CompatUtils.isNetworkConnected()) {
                    // Defaults to 0 when unset, which selects the first UserVisibility constant; a
                    // stored index outside the enum's range would throw here.
                    int activityVisibilityValue = CoreApplication.instance.getWineListPreferences().getInt("pref_key_activity_visibility", 0);
                    UserVisibility visibility = UserVisibility.values()[activityVisibilityValue];
                    if (UserVisibility.all == visibility || UserVisibility.authorized == visibility) {
                        startActivity(new Intent(this, ShareWishlistActivity.class));
                    } else {
                        // Any dialog already showing under the same tag is removed in the same
                        // transaction, so repeated taps leave a single dialog.
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        Fragment previousDialog = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                        if (previousDialog != null) {
                            transaction.remove(previousDialog);
                        }
                        // Putting the transaction on the back stack lets Back undo it, which
                        // dismisses the dialog.
                        transaction.addToBackStack(null);
                        // show(transaction, tag) commits the transaction that was built above.
                        NotificationDialogFragment.newInstance(0, getString(R.string.tooPrivateToShare), getString(R.string.changeYourPrivacySettingsToAnyone)).show(transaction, "notificationDialog");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                // Returns true in every branch, so the share tap is never passed on to super.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getEmptyStateLayout() {
        return R.layout.no_wines_wishlist;
    }

    @Override
    public String getAnalyticsListName() {
        return "My wishlist";
    }

    @Override
    public boolean hasSearchBar() {
        return true;
    }


}
