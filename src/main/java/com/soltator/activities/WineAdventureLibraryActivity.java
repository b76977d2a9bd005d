/*
 * Shows the wine adventure library layout with an Up button and the app's action bar typeface. It
 * reports 30 as its cart source to the shopping-cart base class.
 */
package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public class WineAdventureLibraryActivity extends BaseShoppingCartIconFragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_adventure_library);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar can be null under a theme without one, so it is guarded.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }

        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final int getCartSource() {
        return 30;
    }
}
