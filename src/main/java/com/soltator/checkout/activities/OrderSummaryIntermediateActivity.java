/*
 * Reads a shopping cart id from the launch extras and hands it to the cart loader. With no extras,
 * or with an id equal to DEFAULT_CART_ID, the screen closes at once.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import ui.binding.ActivityDeliveryIntermediateBinding;

import checkout.OrderSummaryListener;

import app.util2.CartManager;

public class OrderSummaryIntermediateActivity extends BaseActivity {

    public static final int DEFAULT_CART_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ActivityDeliveryIntermediateBinding.inflate(getLayoutInflater()).root);
        
        final Bundle extras = getIntent().getExtras();

        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }

        // getLong returns 0 for a missing key, so an absent id also closes the screen.
        final long shoppingCartId = extras.getLong("ARG_SHOPPING_CART_ID");

        if (shoppingCartId == DEFAULT_CART_ID) {
            supportFinishAfterTransition();
            return;
        }

        // The OrderSummaryListener is built with this activity and the cart id.
        CartManager.loadCarts(new OrderSummaryListener(this, shoppingCartId));
    }
}
