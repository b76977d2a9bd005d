/*
 * Collects the options for the quantity picker bottom sheet and starts it. The caller creates a
 * launcher with the current activity, sets whichever public fields apply, then calls launch().
 * That packs the fields into an Intent as extras and starts the picker.
 */
package app.util2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.cards.HomeCardType;
import app.listeners.VintageDetailsBaseActivity;

import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class QuantityPickerLauncher {
	public FragmentActivity activity;
	public String sourceString;
	public String userLabel;
	public AnalyticsSource fromScreen;
	public long vintageId;
	public long requestedVintageId;
	public CheckoutPriceBackend checkoutPrice;
	public Long merchantId;
	public Integer bottleCount;
	public CartBackend cartBackend;
	public CartItemBackend cartItemBackend;
	public boolean showChange;
	public boolean hideCheckout;
	public HomeCardType merchandizingViewType;

	public QuantityPickerLauncher(FragmentActivity activity) {
		this.activity = activity;
	}

	public void launch() {
		Intent i = new Intent(activity, QuantityPickerBottomSheetActivity.class);
		if (sourceString != null) {
			i.putExtra("source_string", sourceString);
		}
		if (userLabel != null) {
			i.putExtra("user_label", userLabel);
		}
		if (fromScreen != null) {
			i.putExtra("from_screen", fromScreen);
		}

		// Both ids are always sent, and they are 0 when never set, because they are primitive
		// longs.
		i.putExtra("vintage_id", vintageId);
		i.putExtra("requested_vintage_id", requestedVintageId);

		// Like the other optional reference fields, this one is put in the Intent only when set,
		// so the picker finds the extra missing rather than holding null.
		if (checkoutPrice != null) {
			i.putExtra("checkout_price", checkoutPrice);
		}

		if (merchantId != null) {
			i.putExtra("merchant", merchantId);
		}

		if (bottleCount != null) {
			i.putExtra("bottle_count", bottleCount);
		}

		if (cartBackend != null) {
			i.putExtra("ARG_CART_BACKEND", cartBackend);
		}
		if (cartItemBackend != null) {
			i.putExtra("cart_item_backend", cartItemBackend);
		}
		if (merchandizingViewType != null) {
			i.putExtra("merchandizing_band_view_type", merchandizingViewType);
		}

		// Both flags are always sent, and they are false unless the caller set them.
		i.putExtra("show_change", showChange);
		i.putExtra("hide_checkout", hideCheckout);

		// A wine page opened for a result hands it on: the picker answers with the merchant whose
		// cart took the bottles.
		if (activity instanceof VintageDetailsBaseActivity && activity.getCallingActivity() != null) {
			i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		}
		// The picker is started with startActivity, so a result reaches a caller only through the
		// forward flag above.
		activity.startActivity(i);
	}
}
