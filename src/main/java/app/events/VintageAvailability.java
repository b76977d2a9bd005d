/*
 * Indexes the per-vintage checkout prices and availability from one wine index result by vintage
 * id, alongside an alias string. Entries lacking availability or a vintage are left out, and each
 * kept entry is first stamped with the index's market.
 */
package app.events;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.util.HashMap;
import java.util.List;

public final class VintageAvailability {

    public String alias;
    /**
     * Raw map; it stays empty when the index or its vintage list is null.
     */
    public final HashMap vintagesById = new HashMap();

    public VintageAvailability(String str, WineIndexCheckoutPricesAndAvailability wineIndexCheckoutPricesAndAvailability) {
        this.alias = str;
        if (wineIndexCheckoutPricesAndAvailability != null) {
            List<MerchantCheckoutPricesAndAvailability> list = wineIndexCheckoutPricesAndAvailability.vintages;
            if (list != null) {
                for (MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability : list) {
                    PriceAvailabilityBackend priceAvailabilityBackend = merchantCheckoutPricesAndAvailability.availability;
                    if (priceAvailabilityBackend != null) {
                        PriceAvailabilityBackend.MyVintage myvintage = priceAvailabilityBackend.vintage;
                        if (myvintage != null) {
                            merchantCheckoutPricesAndAvailability.market = wineIndexCheckoutPricesAndAvailability.market;
                            // A later entry with the same vintage id replaces the earlier one.
                            this.vintagesById.put(myvintage.id, merchantCheckoutPricesAndAvailability);
                        }
                    }
                }
            }
        }
    }
}
