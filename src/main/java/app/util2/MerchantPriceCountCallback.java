/*
 * Retrofit callback that counts, for one vintage, how many merchants can sell it. A merchant
 * counts when its status is 3 and it has at least one price. The count is stored in a caller-owned
 * map keyed by the vintage id, and the success callback fires only for a positive count. A network
 * failure, an unsuccessful response or a zero count instead removes that vintage's entry, and the
 * callback is not called.
 */
package app.util2;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MerchantPriceCountCallback implements Callback<MerchantCheckoutPricesAndAvailability> {
    public final Vintage vintage;
    public final CartUtils.SuccessCallback callback;
    /**
     * Owned by the caller and shared across requests. A key is present only after a response found
     * at least one merchant.
     */
    public final HashMap countsByVintage;

    public MerchantPriceCountCallback(Vintage vintage, CartUtils.SuccessCallback callback, HashMap countsByVintage) {
        this.countsByVintage = countsByVintage;
        this.vintage = vintage;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable t) {
        // A transport failure clears any earlier count for this vintage, so a stale value is not
        // left behind.
        countsByVintage.remove(vintage.getId());
    }

    @Override
    public final void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
        if (response.isSuccessful()) {
            MerchantCheckoutPricesAndAvailability result = response.body();
            int merchantsWithPrice = 0;
            if (result != null && result.merchants_with_prices != null) {
                // Counts merchants, not prices. For example, two qualifying merchants with 3 and 1
                // prices give a count of 2.
                for (MerchantWithCheckoutPrices merchantsWithPrice1 : result.merchants_with_prices) {
                    Merchant merchant = merchantsWithPrice1.merchant;
                    if (merchant != null && merchant.getStatus() == 3) {
                        ArrayList<CheckoutPriceBackend> prices = merchantsWithPrice1.prices;
                        if (prices != null && !prices.isEmpty()) {
                            ++merchantsWithPrice;
                        }
                    }
                }
            }
            // The map entry is written before onSuccess runs, so the callback can read the new
            // count.
            if (merchantsWithPrice > 0) {
                countsByVintage.put(vintage.getId(), merchantsWithPrice);
                callback.onSuccess();
            } else {
                countsByVintage.remove(vintage.getId());
            }
        } else {
            countsByVintage.remove(vintage.getId());
        }
    }
}
