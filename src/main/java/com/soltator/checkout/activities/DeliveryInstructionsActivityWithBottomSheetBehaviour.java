/*
 * Shows a bottom sheet that lists the merchant's delivery-instruction options for a cart, followed
 * by one custom entry for free text. onCreate collects the options from the cart's merchant
 * shipping settings, appends the custom entry and gives the list to a DeliveryGroup adapter. When
 * text arrives through the instructions dialog listener, the custom entry takes that text and is
 * returned as ARG_SELECTED_OPTION with RESULT_OK. Hiding the sheet or pressing up finishes without
 * a result.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.views.databinding.ActivityDeliveryInstructionsWithBottomSheetBehaviourBinding;

import app.addresses.DeliveryGroup;

import app.util2.CartManager;

import java.util.ArrayList;

public class DeliveryInstructionsActivityWithBottomSheetBehaviour extends BaseActivity implements AddDeliveryInstructionsDialogFragment.InstructionsListener {
    /**
     * The custom entry with the fixed id Integer.MAX_VALUE. It is created in onCreate, so
     * onInstructionsEntered depends on onCreate having run first.
     */
    public OptionBackend selectedOption;

    @Override
    public final void onInstructionsEntered(String instructions) {
        // Replaces the custom entry's display label with the entered text, then sends the whole
        // option object back to the caller.
        selectedOption.name = instructions;
        Intent intent = new Intent();
        intent.putExtra("ARG_SELECTED_OPTION", selectedOption);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDeliveryInstructionsWithBottomSheetBehaviourBinding binding = ActivityDeliveryInstructionsWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A transparent status bar lets whatever is behind the sheet show through at the top of
        // the screen.
        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.recyclerView);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Swiping the sheet fully down closes the screen; intermediate states and sliding
                // are ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // Falls back to cart id 0 when the extra is missing.
        long cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L);
        CartBackend cart = CartManager.findCartById(cartId);
        ArrayList<OptionBackend> options = new ArrayList<>();

        // Each level of the merchant settings is checked, so when any part is missing the list
        // holds only the custom entry.
        if (cart.merchant != null && cart.merchant.shipping_options != null
                && cart.merchant.shipping_options.delivery_instructions != null && cart.merchant.shipping_options.delivery_instructions.options != null) {
            options.addAll(cart.merchant.shipping_options.delivery_instructions.options);
        }

        selectedOption = new OptionBackend();
        selectedOption.id = Integer.MAX_VALUE;
        selectedOption.name = getIntent().getStringExtra("delivery_instructions_text");

        // Example: previous text "leave at door" matching a merchant option "Leave at door"
        // case-insensitively shows the custom entry as "Other", because that option already covers
        // it. Text "behind the gate" with no match keeps its own label, and empty or null text
        // also shows "Other".
        if (!TextUtils.isEmpty(selectedOption.name)) {
            String optionName = selectedOption.name;
            boolean isMatchFound = options.stream().anyMatch(option -> option.name.equalsIgnoreCase(optionName));
            if (isMatchFound) {
                selectedOption.name = getString(R.string.other);
            }
        } else {
            selectedOption.name = getString(R.string.other);
        }

        // The custom entry is always appended last, after all merchant options.
        options.add(selectedOption);

        DeliveryGroup deliveryGroup = new DeliveryGroup(this, cart.id, getString(R.string.delivery_instructions), getString(R.string.not_home_when_we_deliver_tell_us_where_to_place_the_wine), options);
        binding.recyclerView.setAdapter(deliveryGroup);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without setting a result.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
