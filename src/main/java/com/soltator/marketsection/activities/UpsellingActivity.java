/*
 * Shows the upselling screen for one shopping cart. The cart id from the intent selects a cart,
 * whose shipping country is formatted into a ship-to address asynchronously; only then is an
 * UpsellingFragment created with the cart id, the merchant-offer flag and that address, and a
 * voucher reminder shown. Destroying an instance posts an ActivityCloseEvent over EventBus that
 * makes registered instances finish. The first back press shows a leave-cart warning instead of
 * leaving.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.internal.DialogCancelListener;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.util.CompatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.CartManager;
import app.util2.VoucherReminderManager;

import app.analytics.AnalyticsTracker;
import app.dialogs.DismissClickListener;

public class UpsellingActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance of this activity; once any warning has been shown,
	 * back presses skip the dialog, and this class never sets it back to false.
	 */
	public static boolean warningShown = false;
	public UpsellingFragment upsellFragment;
	public String merchantName;
	public VoucherReminderManager upsellLoader;
	public View progressBar;

	public static final class ActivityCloseEvent {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_upselling);
		
		// Created before the cart id is checked, so onResume and onDestroy can use it even when
		// the screen finishes straight away.
		upsellLoader = new VoucherReminderManager(session, preferences);

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		progressBar = findViewById(R.id.progress_bar);

		long shoppingCartID = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0);
		// Zero, the extra's default, means no cart id was passed; the else branch keeps the rest
		// of setup from running.
		if (shoppingCartID <= 0) {
			supportFinishAfterTransition();
		} else {

			CartBackend cart = CartManager.findCartById(shoppingCartID);

			// Empty fallback so the warning title still formats when the cart has no merchant or
			// the merchant has no name.
			merchantName = "";
			if (cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName())) {
				merchantName = cart.merchant.getName();
			}

			AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_SCREEN_SHOW, "Source", "Add to cart", "Cart ID", shoppingCartID, "Merchant id", cart.merchant_id);

			boolean offerMerchant = getIntent().getBooleanExtra("ARG_OFFER_MERCHANT", false);

			progressBar.setVisibility(View.VISIBLE);
			if (CompatUtils.isNetworkConnected()) {
				CartManager.executeAsync(this, new CartManager.AddressCallback() {
					@Override
					public void onAddressFormatted(AddressFormat addressFormat) {
						progressBar.setVisibility(View.GONE);
						// A null format or missing ship_to counts as failure, since the fragment
						// needs a ship-to address in its arguments.
						ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
						if (shipTo != null) {
							Bundle arguments = new Bundle();
							arguments.putLong("ARG_SHOPPING_CART_ID", cart.id);
							arguments.putBoolean("ARG_OFFER_MERCHANT", offerMerchant);
							arguments.putSerializable("ARG_SHIP_TO", shipTo);
							UpsellingFragment fragment = new UpsellingFragment();
							fragment.setArguments(arguments);
							upsellFragment = fragment;
							FragmentManager fragmentManager = getSupportFragmentManager();

							FragmentTransaction transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.fragment_container, upsellFragment, null);
							transaction.commit();
							// Shown only after the fragment transaction is committed, so the
							// reminder appears only on the successful path.
							upsellLoader.showReminder(UpsellingActivity.this);
						} else {
							CoreApplication.showError(UpsellingActivity.this, UpsellingActivity.this.getString(R.string.something_went_wrong_please_try_again_later));
						}
					}

					@Override
					public void onError(String errorMessage) {
						progressBar.setVisibility(View.GONE);
						CoreApplication.showError(UpsellingActivity.this, errorMessage);
					}
				}, cart.shipping_country);
			} else {
				progressBar.setVisibility(View.GONE);
				CoreApplication.showNoConnectionError(this);
			}
		}
	}

	@Override
	public final void onDestroy() {
		if (upsellLoader != null) {
			upsellLoader.dismissReminder();
		}
		// Posted while this instance is still registered, so any other open UpsellingActivity
		// receives the event and finishes too.
		EventBus.getDefault().post(new ActivityCloseEvent());
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ActivityCloseEvent event) {
		supportFinishAfterTransition();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (upsellLoader.getActiveVoucherCode()==null) {
			upsellLoader.dismissReminder();
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (upsellFragment != null) {
			// Called directly so the fragment's resume logic runs again after setIntent has stored
			// the new intent.
			upsellFragment.onResume();
		}
	}

	@Override
	public final void onBackPressed() {

		if (!warningShown) {
			showLeaveCartWarning();
		} else {
			super.onBackPressed();
		}
	}

	public final void showLeaveCartWarning() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		String title =  getString(R.string.leaving_cart_warning_title, merchantName);
		builder.setTitle(title);

		builder.setMessage(R.string.leaving_cart_warning_message);
		builder.setNegativeButton(R.string.stay, new DismissClickListener(2));
		// Leaving goes back as a second back press would, since the warning now counts as shown.
		builder.setPositiveButton(R.string.leave, (dialog, which) -> onBackPressed());
		builder.setOnCancelListener(new DialogCancelListener(this, 2));

		AlertDialog dialog = builder.create();
		dialog.show();
		// Set after the dialog is shown, so the Leave button's onBackPressed call and any later
		// back press reach super instead of reopening the dialog.
		warningShown = true;

		AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Show");
	}
}
