/*
 * Adds a shopping cart action with a count badge to fragment activities and keeps the badge
 * current. The item is inflated only in a shop country or when the cart already holds items.
 * Clicking it tracks the tap with the subclass's getCartSource and opens the cart. The badge is
 * refreshed from CartManager on resume and from each CartUpdateEvent. That event reaches the
 * activity through BaseFragmentActivity's EventBus registration between onStart and onStop.
 */
package com.soltator.activities;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.marketsection.activities.ShoppingCartActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.analytics.AnalyticsTracker;

import app.events.CartUpdateEvent;

import app.util2.BadgeViews;
import app.util2.CartManager;
import app.util2.CountryQueries;

import soltator.web.app.R;

public abstract class BaseShoppingCartIconFragmentActivity extends BaseFragmentActivity {

    public View shoppingCartIcon;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (CountryQueries.isShopCountry() || CartManager.cartCount() > 0) {
            getMenuInflater().inflate(R.menu.shopping_cart, menu);
            MenuItem item = menu.findItem(R.id.action_menu_shopping_cart);
            // Kept so later badge updates can reach the action view.
            shoppingCartIcon = item.getActionView();
            shoppingCartIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    analytics.track(AnalyticsTracker.AnalyticsEvent.APP_NAVBAR_SHOPPING_CART, "Source", android.support.v4.media.a_2.getTrackingPage(getCartSource()));
                    Intent cartIntent = new Intent(getBaseContext(), ShoppingCartActivity.class);
                    // Reuses a cart screen already in the task instead of stacking another one.
                    cartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cartIntent);
                }
            });
            if (shoppingCartIcon != null) {
                BadgeViews.showBadgeCount(CartManager.cartCount(), shoppingCartIcon, false);
            }

        }
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Subclasses return the source value that the cart click reports to analytics.
     */
    public abstract int getCartSource();

    @Override
    public void onFacebookLoginResult(JSONObject json, boolean success) {
        //dummy method.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {
        // The icon is null when no cart menu was inflated, so the event is then ignored.
        if (shoppingCartIcon != null) {
            // Uses the event's count rather than querying CartManager, passing true where onResume
            // passes false, and expands the app bar when the layout has one.
            BadgeViews.showBadgeCount(event.cartCount, shoppingCartIcon, true);
            AppBarLayout appBar = findViewById(R.id.appBar);
            if (appBar != null) {
                appBar.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shoppingCartIcon != null) {
            BadgeViews.showBadgeCount(CartManager.cartCount(), shoppingCartIcon, false);
        }
    }

}
