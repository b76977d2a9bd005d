/*
 * Fetches checkout prices and availability for every vintage of one wine, for the country and
 * state preferences. Each vintage's availability is stored with the market copied from the
 * wine-level reply. loadWineIndexPrices does this synchronously and returns the reply, or null on
 * any failure. onRun makes the same request but wraps the reply in a VintageAvailability event. It
 * skips storing the vintage the job was created for, and it posts the event even after a failed
 * request, with null prices.
 */
package app.jobs;

import android.content.res.Resources;

import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;
import app.events.VintageAvailability;
import app.network3.UserSession;
import app.util2.PriceAvailabilityHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.io.IOException;

public final class WineIndexPriceSyncJob extends BaseApiJob {
    /**
     * The one vintage that onRun does not store; when it is null, every vintage in the reply is
     * stored.
     */
    public final Long vintageId;
    public final long wineId;

    public WineIndexPriceSyncJob(long wineId, Long vintageId) {
        super(2, WineIndexPriceSyncJob.class.getSimpleName());
        this.wineId = wineId;
        this.vintageId = vintageId;
    }

    public static WineIndexCheckoutPricesAndAvailability loadWineIndexPrices(Resources resources, long wineId) {
        Response response;
        try {
            UserSession.getServiceClient().getClass();
            // A network error is caught and handled like an unsuccessful reply, giving a null
            // result.
            response = UserSession.getRestInterface().getWineIndexCheckoutPricesAndAvailability(wineId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), resources)).execute();
        } catch (IOException ioe) {
            response = null;
        }
        if (response != null && response.isSuccessful()) {
            WineIndexCheckoutPricesAndAvailability prices = (WineIndexCheckoutPricesAndAvailability) response.body();
            if (prices != null) {
                // Each entry takes the reply's market before it is stored; entries without
                // availability or without its vintage are skipped.
                for (MerchantCheckoutPricesAndAvailability price : prices.vintages) {
                    if (!(price.availability == null || price.availability.vintage == null)) {
                        price.market = prices.market;
                        PriceAvailabilityHelper.storePriceAvailability(price.availability.vintage.id, price.availability, price.market);
                    }
                }
                return prices;
            }
        }
        return null;
    }

    @Override
    public final void onRun() throws Throwable {
        Response rest;
        VintageAvailability vintageAvailability;
        try {
            UserSession.getServiceClient().getClass();
            rest = UserSession.getRestInterface().getWineIndexCheckoutPricesAndAvailability(this.wineId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), getApplicationContext().getResources())).execute();
        } catch (IOException ioe) {
            rest = null;
        }
        if (rest == null || !rest.isSuccessful()) {
            // A failed or missing reply still yields an event, built from the job id with null
            // prices.
            vintageAvailability = new VintageAvailability(getId(), null);
        } else {
            WineIndexCheckoutPricesAndAvailability prices = (WineIndexCheckoutPricesAndAvailability) rest.body();
            vintageAvailability = new VintageAvailability(getId(), prices);
            // The loop reads the values of the event's vintagesById, and the market is copied only
            // when the reply body is non-null.
            for (MerchantCheckoutPricesAndAvailability price : (java.util.Collection<MerchantCheckoutPricesAndAvailability>) vintageAvailability.vintagesById.values()) {
                if (prices != null) {
                    price.market = prices.market;
                }
                // The vintage this job was started for is not stored again
                if (!(price.availability == null || price.availability.vintage == null || (this.vintageId != null && price.availability.vintage.id == this.vintageId.longValue()))) {
                    PriceAvailabilityHelper.storePriceAvailability(price.availability.vintage.id, price.availability, price.market);
                }
            }
        }
        EventBus.getDefault().post(vintageAvailability);
    }
}
