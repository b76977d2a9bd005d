/*
 * Builds label/value extras that describe a cart and sends them, with the caller's extra
 * arguments, to the shared AnalyticsTracker for one event. With a cart, the extras hold the
 * merchant id, merchant name and cart id. Without a cart, they hold a single fixed pair.
 */
package app.checkout2;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.analytics.AnalyticsTracker;
import app.checkout.OptionsDefaults;

import java.io.Serializable;

public final class CartAnalytics
{
	/**
	 * Tracks cart events.
	 */
	public static void logCartEvent(CartBackend shoppingCart, AnalyticsTracker.AnalyticsEvent event, Serializable... args)
	{
		Serializable[] extras;

		if (shoppingCart != null)
		{
			// Three label/value pairs, at two slots each.
			int baseCount = 6;

			extras  =  new Serializable[baseCount];
										 // index

			extras[0] = "Merchant id"; 	 // 0
			extras[1] = shoppingCart.merchant_id; // 1

			extras[2] = "Merchant name"; // 2

			Merchant merchant = shoppingCart.merchant;

			// An empty name keeps the pair at slots 2 and 3 aligned when the cart has no merchant.
			String merchantName = "";

			if(merchant != null)
				merchantName = merchant.getName();

			extras[3] = merchantName; // 3

			extras[4] = "Cart Id"; // 4
			extras[5] = shoppingCart.id; // 5
		}
		else
		{
			extras = new Serializable[2];
			int clubIsDefaultCount = OptionsDefaults.defaultCount;
			extras[0] = "Club id";
			extras[1] = "1";
		}

		AnalyticsTracker.getInstance().trackWithExtras(event, extras, args);
	}
}
