/*
 * Loads a vintage's merchant checkout prices with blocking Retrofit calls and posts the outcome to
 * the callback through PriceAvailabilityHelper.mainHandler. When both an exclusive key and a
 * merchant id are given, it first fetches that merchant's exclusive prices and the merchant
 * record, and downloads the priced vintage if the local database lacks it. It then fetches the
 * general prices for the saved country and state, stores availability and merchants, and puts the
 * exclusive merchant first in the list. Every request blocks, so run has to be called off the main
 * thread.
 */
package app.util2;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.DatabaseHelper;
import app.dispatch2.TaskRunnable2;
import app.listeners.VintagePricesCallback;
import app.network3.UserSession;
import retrofit2.Response;

public final class CheckoutPriceTask implements Runnable {
    public final String exclusiveKey;
    public final Long merchantId;
    public final long vintageId;
    public final Resources resources;
    public final PriceAvailabilityHelper.PostCheckoutListener callback;

    @Override
    public void run() {
        // These three carry results from the exclusive phase into the general one. They stay null
        // when that phase is skipped or fails, and then the server's merchant list is passed on
        // unchanged with a null firstPriceId.
        ExclusiveCheckoutPricesAndAvailability checkoutPricesAndAvailability = null;
        MerchantBackend merchantBackend = null;
        Long firstPriceId = null;
        // The exclusive phase runs only when both values are non-null. A null key or a null
        // merchant id goes straight to the general request.
        if (exclusiveKey != null && merchantId != null) {
            try {
                Response exclusiveResponse = UserSession.getInstance().getServiceClient().getRestInterface().getExclusiveCheckoutPrices(merchantId, exclusiveKey).execute();
                if (exclusiveResponse.isSuccessful()) {
                    checkoutPricesAndAvailability = (ExclusiveCheckoutPricesAndAvailability) exclusiveResponse.body();
                    // The merchant is requested only after the exclusive prices succeed. If this
                    // call fails, merchantBackend stays null, and the exclusive prices are later
                    // left out even though they arrived.
                    Response merchantResponse = UserSession.getInstance().getServiceClient().getRestInterface().getMerchant(merchantId.toString()).execute();
                    if (merchantResponse.isSuccessful()) {
                        merchantBackend = (MerchantBackend) merchantResponse.body();
                    }
                    if (checkoutPricesAndAvailability != null && checkoutPricesAndAvailability.prices != null && !checkoutPricesAndAvailability.prices.isEmpty() && checkoutPricesAndAvailability.prices.get(0) != null) {
                        // Only the first price's vintage_id is checked against the local vintage
                        // table. A miss triggers the download below.
                        Vintage vintage = (Vintage) DatabaseHelper.getVintageDao2().load(Long.valueOf(((CheckoutPriceBackend) checkoutPricesAndAvailability.prices.get(0)).vintage_id));
                        if (vintage == null) {
                            // A failed vintage download is ignored; the merchant prices are still loaded
                            try {
                                Response vintageResponse = UserSession.getInstance().getServiceClient().getRestInterface().getVintageDetails(String.valueOf(((CheckoutPriceBackend) checkoutPricesAndAvailability.prices.get(0)).vintage_id), true, TopListInclude.reference, true, null, null, UserSession.getStateCode(), true).execute();
                                if (vintageResponse.isSuccessful()) {
                                    VintageUtils.saveVintage((VintageBackend) vintageResponse.body(), false);
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException here is logged and run carries on, so the general prices are
                // still requested.
                android.support.v4.media.LogHelper.logError("IOException: ", e, "r2");
            }
        }
        try {
            // Country and state come from the wine-list preferences, and the state is converted
            // through Address.getStateCode with the given resources. Either value is null when the
            // preference is unset.
            Response pricesResponse = UserSession.getInstance().getServiceClient().getRestInterface().getMerchantCheckoutPricesAndAvailability(vintageId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), resources)).execute();
            if (pricesResponse.isSuccessful()) {
                MerchantCheckoutPricesAndAvailability merchantPrices = (MerchantCheckoutPricesAndAvailability) pricesResponse.body();
                // Availability for the requested vintageId is stored before any merchant is saved
                // or the callback is posted.
                PriceAvailabilityHelper.storePriceAvailability(vintageId, merchantPrices.availability, merchantPrices.market);
                if (merchantPrices.merchants_with_prices != null) {
                    Iterator it = merchantPrices.merchants_with_prices.iterator();
                    while (it.hasNext()) {
                        MerchantUtils.saveMerchant(((MerchantWithCheckoutPrices) it.next()).merchant);
                    }
                }
                // The exclusive entry needs both the merchant record and a non-empty exclusive
                // price list.
                if (merchantBackend != null && checkoutPricesAndAvailability != null && checkoutPricesAndAvailability.prices != null && !checkoutPricesAndAvailability.prices.isEmpty()) {
                    MerchantWithCheckoutPrices merchantWithCheckoutPrices = new MerchantWithCheckoutPrices();
                    merchantWithCheckoutPrices.merchant = merchantBackend;
                    merchantWithCheckoutPrices.prices = checkoutPricesAndAvailability.prices;

                    if (merchantPrices.merchants_with_prices == null) {
                        merchantPrices.merchants_with_prices = new ArrayList();
                    }
                    // Insertion at index 0 puts the exclusive merchant first. For example, a
                    // server list [A, B] becomes [exclusive, A, B], and firstPriceId takes the id
                    // of the first exclusive price.
                    merchantPrices.merchants_with_prices.add(0, merchantWithCheckoutPrices);
                    firstPriceId = merchantWithCheckoutPrices.prices.get(0).id;
                }
                // The callback gets the prices on a successful response; a non-successful response
                // posts a failure.
                PriceAvailabilityHelper.mainHandler.post(new TaskRunnable2(10, this.callback, merchantPrices, firstPriceId));
            } else {
                PriceAvailabilityHelper.mainHandler.post(new androidx.activity.b_2(this.callback, 21));
            }
        } catch (IOException e2) {
            android.support.v4.media.LogHelper.logError("IOException: ", e2, "r2");
            // An IOException from the prices request also reaches the callback as a failure post.
            PriceAvailabilityHelper.mainHandler.post(new androidx.activity.b_2(this.callback, 21));
        }
    }

    /**
     * The argument order differs from the field order. Passing null for merchantId or exclusiveKey
     * disables the exclusive lookup.
     */
    public CheckoutPriceTask(long vintageId, Resources resources, VintagePricesCallback callback, Long merchantId, String exclusiveKey) {
        this.exclusiveKey = exclusiveKey;
        this.merchantId = merchantId;
        this.vintageId = vintageId;
        this.resources = resources;
        this.callback = callback;
    }
}
