package app.checkout2;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.FunnelStep;
import app.analytics.SimpleOption;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.checkout.PaymentMethod2;

import app.util2.CartManager;
import app.util2.CartUtils;

public final class IcePackActions
{
	/**
	 * A null activity is ignored, but shoppingCart must not be null; it is read for tracking and
	 * for its id.
	 */
	public static void openCheckout(FragmentActivity activity, CartBackend shoppingCart)
	{
		if (activity == null)
		{
			return;
		}
		else
		{
			AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_CHECKOUT, CartUtils.getCartTrackingParams(shoppingCart));
			CoreApplication.instance.trackSimpleEvent(FunnelStep.INITIATE_CHECKOUT, new SimpleOption("Quantity", true, String.valueOf(shoppingCart.total_bottle_count)), new SimpleOption("Revenue", true, String.valueOf(shoppingCart.total_amount)), new SimpleOption("Currency", true, String.valueOf(shoppingCart.currency)));
			openOrderSummary(activity, shoppingCart.id, null);

		}
	}

	/**
	 * Opens the OrderSummaryActivity for a given cart id and preferred payment method.
	 *
	 * @param activity      current Activity
	 * @param shoppingCartId   The id of the shopping cart.
	 * @param paymentMethod The payment method to pass along, may be null.
	 */
	public static void openOrderSummary(FragmentActivity activity, long shoppingCartId, PaymentMethod2 paymentMethod)
	{
		CartManager.isCheckout = false;
		Intent intent = new Intent(activity, OrderSummaryActivity.class);
		intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);

		// Without a payment method the extra is absent rather than null.
		if (paymentMethod != null)
		{
			intent.putExtra("ARG_PAYMENT_METHOD", paymentMethod);
		}

		// Results return to the activity under request code 80000; onActivityResult must match
		// that number.
		activity.startActivityForResult(intent, 80000);
	}
}
