/*
 * Splits the merchants in a checkout price-and-availability response into an available list and an
 * unavailable list, and counts the available ones.
 */
package app.checkout;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;

import java.util.ArrayList;
import java.util.List;

public final class MerchantFilter {

    public ArrayList<MerchantWithCheckoutPrices> availableMerchants = new ArrayList<>();
    public ArrayList<MerchantWithCheckoutPrices> unavailableMerchants = new ArrayList<>();
    public int availableCount = 0;

    public final void filterMerchants(MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability) {

        // The count is reset before the null checks, but the lists are replaced only after them.
        // So on a null response or a null merchant list the count is zero while the lists from the
        // previous call stay in place.
        availableCount = 0;

        if (merchantCheckoutPricesAndAvailability == null) {
            return;
        }

        List<MerchantWithCheckoutPrices> arrayList = merchantCheckoutPricesAndAvailability.merchants_with_prices;
        if (arrayList == null) {
            return;
        }

        availableMerchants = new ArrayList<>();
        unavailableMerchants = new ArrayList<>();

        for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : arrayList) {

            Merchant merchant = merchantWithCheckoutPrices.merchant;
            // Entries with no merchant, or with a merchant that has no country, go into neither
            // list.
            if (merchant == null || merchant.getCountry() == null) {
                continue;
            }

            // Status 3 puts a merchant into the available list and adds one to the count; any
            // other status puts it in the unavailable list.
            if (merchantWithCheckoutPrices.merchant.getStatus() == 3) {
                availableMerchants.add(merchantWithCheckoutPrices);
                availableCount++;
            } else {
                unavailableMerchants.add(merchantWithCheckoutPrices);
            }
        }
    }
}
