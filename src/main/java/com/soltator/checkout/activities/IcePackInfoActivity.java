/*
 * Offers ice packs for a cart. It inflates its layout and checks each required view by id in a
 * fixed order, then loads the cart named by ARG_SHOPPING_CART_ID. With no extras, or a cart
 * without an ice pack amount, the screen closes at once. Otherwise "no thanks" closes it, and the
 * add button shows either a plain label or the price, and its click goes to ClickHandler2 with
 * code 14 and the cart.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextUtils;

import app.listeners.ClickHandler2;
import app.util2.CartManager;

import app.locale2.LocaleProvider;

/**
 * Offers ice packs for a cart; RESULT_OK with ARG_ICE_PACK_ACCEPTED means the user accepted them.
 */
public class IcePackInfoActivity extends BaseActivity {
    public static final int UNSET_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_ice_pack_info, null, false);
        // Bind the required views; a missing one fails with its resource name
        int missingId = R.id.add_ice_pack;
        TextView addIcePack = (TextView) ViewBindings.findChildViewById(root, missingId);
        if (addIcePack != null) {
            // background, description, title and title_constraint_top are only checked for
            // presence; just the two buttons are used afterwards.
            missingId = R.id.background;
            if (ViewBindings.findChildViewById(root, missingId) != null) {
                missingId = R.id.description;
                if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                    missingId = R.id.no_thanks;
                    View noThanks = (TextView) ViewBindings.findChildViewById(root, missingId);
                    if (noThanks != null) {
                        missingId = R.id.title;
                        if ((TextView) ViewBindings.findChildViewById(root, missingId) != null) {
                            missingId = R.id.title_constraint_top;
                            if (ViewBindings.findChildViewById(root, missingId) != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                setContentView((ConstraintLayout) root);

                                final Bundle bundle = getIntent().getExtras();
                                if (bundle == null) {
                                    supportFinishAfterTransition();
                                    return;
                                }

                                // getLong returns 0 when the key is absent.
                                long shoppingCartId = bundle.getLong("ARG_SHOPPING_CART_ID");
                                CartBackend cart = CartManager.findCartById(shoppingCartId);
                                // A null amount means there is no offer for this cart, so the
                                // screen closes.
                                if(cart.ice_pack_option_amount == null){
                                    supportFinishAfterTransition();
                                    return;
                                }

                                noThanks.setOnClickListener(v -> supportFinishAfterTransition());
                                // Only an amount of exactly zero takes the free-label
                                // branch.
                                if(cart.ice_pack_option_amount.doubleValue() == 0){
                                    addIcePack.setText(R.string.add_ice_packs);
                                } else {
                                    // For example, an amount of 2.5 is formatted in the cart's
                                    // currency and the current locale, then inserted into the
                                    // add_ice_packs_for_ string.
                                    String rawPrice = TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(), cart.currency, LocaleProvider.getInstance().getLocale());
                                    addIcePack.setText(getString(R.string.add_ice_packs_for_, rawPrice));
                                }
                                addIcePack.setOnClickListener(new ClickHandler2(14, this, cart));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks above fails.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
