/*
 * Loads a local vintage by id and fetches deals for its market price, but only when that price is
 * of type xdo. Missing data only logs, and no event is posted. Country and state come from the
 * wine list preferences. Returned vintages are saved in one transaction before the matching step.
 * The first deal whose vintage id equals vintageId and that has a price is posted as a
 * CheckoutPriceHolder. Every other path after the request posts a DealLoadFailedEvent.
 */
package app.jobs;

import android.content.SharedPreferences;
import android.util.Log;

import app.core.DatabaseHelper;
import app.events.CheckoutPriceHolder;
import app.events.DealLoadFailedEvent;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Collections;
import java.util.List;

/**
 * This job fetches the deals for the vintage's market price, saves the returned vintages and posts
 * the matching price. This job will only do so if the priceAvailability has MarketPrice with type xdo.
 */
public final class DealLoadEvent extends BaseApiJob {
  /**
   * Local id used twice: to load the Vintage, and to pick the matching deal out of the response.
   */
  public final long vintageId;

  public DealLoadEvent(long vintageId) {
    super(2, DealLoadEvent.class.getSimpleName());
    this.vintageId = vintageId;
  }

  public static final String TAG = DealLoadEvent.class.getSimpleName();

  @Override
  public final void onRun() throws Throwable {
    Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

    // The three early returns below only log. No success or failure event is posted, so listeners
    // hear nothing for these cases.
    if (vintage == null) {
      Log.w(TAG, "vintage is null for provided vintage id: " + vintageId);
      return;
    }

    PriceAvailability priceAvailability = vintage.getPriceAvailability();

    if (priceAvailability == null) {
      Log.w(TAG, "priceAvailability is null for provided vintage id: " + vintageId);
      return;
    }

    if (priceAvailability.getMarketPrice() == null || !PriceAvailabilityType.xdo.equals(priceAvailability.getMarketPrice().getType())) {
      Log.w(TAG, "priceAvailability is not xdo type for provided vintage id: " + vintageId);
      return;
    }

    SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
    String countryCode = wineListPreferences.getString("pref_key_country", null);
    // The stored state preference is turned into a state code using the app resources. If the
    // preferences were never set, countryCode stays null.
    String stateCode = Address.getStateCode(wineListPreferences.getString("pref_key_state", null), getApplicationContext().getResources());

    // The single market price id is wrapped in a one-element list.
    retrofit2.Response response = api()
            .getDeals(countryCode, stateCode, 0, Collections.singletonList(priceAvailability.getMarket_price_id()))
            .execute();
    if (response.isSuccessful()) {
      List<DealResponse> deals = (List<DealResponse>) response.body();
      if (deals != null && !deals.isEmpty()) {
        // All saves share one transaction. If any save throws, setTransactionSuccessful is never
        // reached, and the finally block still ends the transaction.
        DatabaseHelper.beginTransaction();
        try {
          for (DealResponse each : deals) {
            VintageBackend dealVintage = each.vintage;
            if (dealVintage != null) {
              VintageUtils.saveVintage(dealVintage, false);
            }
          }
          DatabaseHelper.setTransactionSuccessful();
        } finally {
          DatabaseHelper.endTransaction();
        }
        // Matching happens after the transaction has ended, so every deal vintage is already
        // stored when the price event goes out.
        for (DealResponse each : deals) {
          if (each.vintage != null && each.vintage.getId() == vintageId && each.price != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutPriceHolder(vintageId, each.price));
            // The first match wins. If two deals carry this vintage with prices, only the first
            // deal's price is posted. The return also skips the failure event below.
            return;
          }
        }
      }
    }
    // Post the failed event when no matching deal price was found
    org.greenrobot.eventbus.EventBus.getDefault().post(new DealLoadFailedEvent(vintage.getId()));
  }
}
