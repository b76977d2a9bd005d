/*
 * Shows an address together with the validation field errors passed in the intent, and lets the
 * user either confirm it or go back to edit it. onCreate reads the cart id, the display address,
 * the shipping flag and a JSON error list from intent extras. It parses the list with Gson and
 * posts it to a FieldErrorViewModel whose observer renders it. Confirming is the only path that
 * sets RESULT_OK. The edit button, back, up and tapping the address all finish without a result,
 * and each exit logs a cart analytics event tagged with analyticsType.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;
import com.soltator.views.ViewUtils;
import com.soltator.views.databinding.ActivityConfirmAddressBinding;

import address.FieldErrorListType;
import address.FieldErrorViewModel;

import app.checkout2.AddressFormBuilder;
import app.checkout2.CartAnalytics;

import app.util2.CartManager;
import app.util2.ViewModelHelper;

import java.lang.reflect.Type;
import java.util.List;
import app.analytics.AnalyticsTracker;
import androidx.lifecycle.LiveDataObserver;

public class ConfirmAddressActivity extends BaseActivity implements View.OnClickListener {
  public ActivityConfirmAddressBinding binding;
  /**
   * Read from ARG_IS_SHIPPING; picks the "Shipping info" or "Billing info" label sent with the
   * edit-button tracking.
   */
  public boolean isShipping = false;
  /**
   * Stays null when the intent has no ARG_SHOPPING_CART_ID extra; the analytics calls then receive
   * it as is.
   */
  public CartBackend cart;
  public static final int UNSET_INT = 0;

  /**
   * Intent extra keys read in onCreate and in the back and up handlers; the launching code must
   * use the same strings.
   */
  private static final String ARG_FIELD_ERROR_LIST = "ARG_VALIDATE_FIELD_ERROR_LIST";
  private static final String ARG_SHOPPING_CART_ID = "ARG_SHOPPING_CART_ID";
  private static final String ARG_IS_SHIPPING = "ARG_IS_SHIPPING";
  private static final String ARG_DISPLAY_ADDRESS = "ARG_DISPLAY_ADDRESS";
  private static final String ARG_LAUNCHED_FROM = "ARG_LAUNCHED_FROM";

  public String analyticsType;


  @Override
  public final void onBackPressed() {
    // Back logs the same EDIT event as the edit button, and also reports which screen launched
    // this one (ARG_LAUNCHED_FROM).
    CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT, "Type", analyticsType);
    AddressFormBuilder.trackBackButton("Address Confirmation", getIntent().getStringExtra(ARG_LAUNCHED_FROM), cart);
    super.onBackPressed();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    // Tapping the read-only address field behaves like back, returning the user to the form to
    // change it.
    if (v.getId() == R.id.address_info) {
      onBackPressed();
    } else if (v.getId() == R.id.continue_with_this_address) {
      CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_CONFIRM, "Type", analyticsType);
      // Only this branch sets RESULT_OK; every other exit leaves the default canceled result,
      // which the caller sees as "edit".
      setResult(RESULT_OK);
      supportFinishAfterTransition();
    } else if (v.getId() == R.id.edit_address) {
      AddressFormBuilder.trackNextButton("Address Confirmation", isShipping ? "Shipping info" : "Billing info", cart);
      CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT, "Type", analyticsType);
      supportFinishAfterTransition();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityConfirmAddressBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    ViewUtils.setActionBarTypeface(this);

    AddressFormBuilder.saveActivityStartTime();
    isShipping = getIntent().getBooleanExtra(ARG_IS_SHIPPING, false);

    if(getIntent().hasExtra(ARG_SHOPPING_CART_ID)) {
      long cartId = getIntent().getLongExtra(ARG_SHOPPING_CART_ID, 0);
      this.cart = CartManager.findCartById(cartId);
    }

    // Empties the error container so that only the list posted below is shown in it.
    binding.containerErrorFields.removeAllViews();

    if (binding.addressInfo.getEditText() != null) {
      binding.addressInfo.getEditText().setText(getIntent().getStringExtra(ARG_DISPLAY_ADDRESS));
      // A null key listener makes the field read-only while it stays clickable, so taps reach
      // onClick instead of opening the keyboard.
      binding.addressInfo.getEditText().setKeyListener(null);
    }
    binding.addressInfo.setOnClickListener(this);
    binding.continueWithThisAddress.setOnClickListener(this);
    binding.editAddress.setOnClickListener(this);

    ViewModelHelper.getInstance().getClass();
    FieldErrorViewModel viewModel = new ViewModelProvider(this).get(FieldErrorViewModel.class);
    // A posted error list is shown in the error container (LiveDataObserver 17); an empty or
    // null list confirms the address and closes the screen.
    viewModel.getFieldErrors().observe(this, new LiveDataObserver(this, 17));

    String jsonFieldErrorList = getIntent().getStringExtra(ARG_FIELD_ERROR_LIST);

    List fieldErrors = null;
    // On malformed JSON the exception is logged and fieldErrors stays null. A missing extra also
    // gives null, because Gson returns null for a null string.
    try {
      Type type = new FieldErrorListType().getType();
      fieldErrors = (List) new Gson().fromJson(jsonFieldErrorList, type);
    } catch (Exception ex) {
      android.support.v4.media.LogHelper.logError("JSON Exception while reading FieldError ", ex.getMessage(), viewModel.getTag());
    }

    // postValue hands the list to the observer registered above on the main thread, so even a null
    // list reaches the observer.
    viewModel.getFieldErrors().postValue(fieldErrors);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow logs like back but finishes with the transition instead of calling
    // super.onBackPressed.
    if (item.getItemId() == android.R.id.home) {
      CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_EDIT, "Type", analyticsType);
      AddressFormBuilder.trackBackButton("Address Confirmation", getIntent().getStringExtra(ARG_LAUNCHED_FROM), cart);
      supportFinishAfterTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onStop() {
    super.onStop();
  }
}
