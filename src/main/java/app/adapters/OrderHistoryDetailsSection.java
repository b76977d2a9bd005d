/*
 * Assembles the detail view of one past order from row binders: a wine count, the ordered wines,
 * an optional pickup location, the shipping and billing address, and the merchant. For delivered
 * orders it also requests price and availability for the ordered vintages, and the reply is handed
 * to a CallbackDispatcher built on this group.
 */
package app.adapters;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Shipping;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import adapter.AdapterGroup;
import app.callbacks3.CallbackDispatcher;
import app.feedback.OrderHistoryHelper;
import app.util2.PriceAvailabilityHelper;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class OrderHistoryDetailsSection extends AdapterGroup {

    public final List<PurchaseItem> purchaseItems;
    /**
     * Kept as a field, unlike the other binders, so it stays reachable after construction.
     */
    public final CartItemAdapter wineSection;
    public final String orderReference;
    public final Status status;

    public OrderHistoryDetailsSection(final OrderHistoryDetailsActivity activity,
                               final List<PurchaseItem> purchaseItems,
                               final Status status,
                               final PickupLocation pickupLocation,
                               final Shipping shipping,
                               final Billing billing,
                               final MerchantBackend backend,
                               final Currency currency,
                               final String orderReference,
                               final boolean useTotalAmount
    ) {
        this.purchaseItems = purchaseItems;
        this.status = status;
        this.orderReference = orderReference;
        addBinder(new WineCountSection(this, purchaseItems.size()));
        this.wineSection = new CartItemAdapter(this, activity, purchaseItems, backend, currency, orderReference,useTotalAmount);
        addBinder(wineSection);
        // The pickup row exists only for a non-null location, while the address binder receives
        // the location either way.
        if(pickupLocation != null) {
            addBinder(new PickupLocationAdapter(this, activity, pickupLocation));
        }
        addBinder(new ShippingAddressAdapter(this, shipping, billing, pickupLocation));
        addBinder(new MerchantAdapter(this, backend));

        // Price and availability are requested only when the order counts as delivered for this
        // status and reference.
        if(OrderHistoryHelper.isOrderDelivered(status, orderReference)) {
            fetchVintageDetails(purchaseItems);
        }
    }

    public void fetchVintageDetails(List<PurchaseItem> purchaseItems){
        // only fetch vintages when order delivered
        ArrayList<Long> vintageIds = new ArrayList<>();
        // Items without a vintage are skipped, so the id list may be shorter than the order, or
        // empty.
        for (PurchaseItem purchaseItem :purchaseItems) {
            Vintage vintage = purchaseItem.vintage;
            if (vintage != null) {
                vintageIds.add(vintage.getId());
            }
        }
        PriceAvailabilityHelper.fetchPriceAvailabilityAsync(vintageIds, new CallbackDispatcher(this));
    }
}
