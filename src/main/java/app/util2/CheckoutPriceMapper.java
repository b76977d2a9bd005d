/*
 * Builds a CheckoutPriceBackend for one vintage from explore price matches. It returns null when
 * the matches are null, when the vintage id is absent or when the stored price is null. Otherwise
 * it returns a new object with the id, amount and currency copied over.
 */
package app.util2;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class CheckoutPriceMapper {
    public static CheckoutPriceBackend priceBackendFor(long vintageId, PriceAvailabilityHelper.ExploreMatches matches) {
        CheckoutPriceBackend price = null;
        if (matches != null) {
            if (matches.prices.containsKey(vintageId)) {
                PriceAvailabilityResponse.Price p = (PriceAvailabilityResponse.Price) matches.prices.get(vintageId, null);
                if (p != null) {
                    price = new CheckoutPriceBackend();
                    price.id = p.id;
                    price.amount = p.amount;
                    price.currency = p.currency;
                }
            }
        }
        return price;
    }

}
