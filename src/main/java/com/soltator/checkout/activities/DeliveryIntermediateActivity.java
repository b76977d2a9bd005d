/*
 * Acts as a pass-through screen in the address flow. When launched with a non-empty country code,
 * it observes DeliveryIntermediateViewModel.addressFormat through an AddressFinderObserver that
 * receives the cart id, checkout data, country, club id and launch source. Results for request
 * codes 1003 and 1004 are forwarded: on OK their extras become this activity's result, and in
 * every case the activity then finishes. A missing or empty country code finishes the activity at
 * once.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.viewmodels.DeliveryIntermediateViewModel;

import checkout.AddressFinderObserver;

import app.util2.ViewModelHelper;

import ui.binding.ActivityDeliveryIntermediateBinding;

import checkout3.CheckoutData;

public class DeliveryIntermediateActivity extends BaseActivity {
  /**
   * Default returned for the cart and club id extras when they are missing.
   */
  public static final int UNSET_ID = 0;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Other request codes are only passed on to super.
    if(requestCode == 1003 || requestCode == 1004) {
      if (resultCode == RESULT_OK) {
        Intent intent = new Intent();
        if(data != null) {
          // Copies every extra from the child's result, so the caller receives the same keys.
          intent.putExtras(data);
        }
        setResult(RESULT_OK, intent);
      }
      supportFinishAfterTransition();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityDeliveryIntermediateBinding binding = ActivityDeliveryIntermediateBinding.inflate(getLayoutInflater());
    setContentView(binding.root);

    // Without ARG_ADDRESS_INTENT_DATA a new empty CheckoutData is handed to the observer.
    CheckoutData checkoutData = getIntent() != null && getIntent().hasExtra("ARG_ADDRESS_INTENT_DATA")
        ? (CheckoutData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA") : new CheckoutData();

    if(getIntent() != null && getIntent().hasExtra("countryCode")) {
      String launchedFrom = getIntent().getStringExtra("ARG_LAUNCHED_FROM");
      String countryCode = getIntent().getStringExtra("countryCode");
      if(!TextUtils.isEmpty(countryCode)) {
        long cartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", UNSET_ID);
        long wineClubId = getIntent().getLongExtra("wine_club_id", UNSET_ID);

        ViewModelHelper.getInstance().getClass();
        DeliveryIntermediateViewModel viewModel = new ViewModelProvider(DeliveryIntermediateActivity.this).get(DeliveryIntermediateViewModel.class);
        viewModel.addressFormat.observe(DeliveryIntermediateActivity.this, new AddressFinderObserver(this, cartId, checkoutData, countryCode, wineClubId, launchedFrom));
      } else {
        supportFinishAfterTransition();
      }
    }else{
      supportFinishAfterTransition();
    }
  }
}
