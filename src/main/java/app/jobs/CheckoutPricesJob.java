/*
 * Builds a reorder selection for one merchant from a list of purchased items. For each item with a
 * vintage it asks the server for checkout prices and availability in the user's stored country and
 * state, takes that merchant's first price, and asks for a subtotal to learn the bottle count.
 * Items that get a subtotal are posted as selected, and the other looked-up vintage ids are posted
 * as deleted. When nothing is selected, a TextFlag event carries the cart id and whether a
 * merchant with status 3 was seen. An IOException on any call stops the loop and posts an empty
 * selection.
 */
package app.jobs;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.Subtotal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.events.ItemSelection;
import app.events.TextFlag;
import app.feedback.OrderHistoryHelper;
import app.network3.UserSession;

public final class CheckoutPricesJob extends BaseApiJob {
    public final List<PurchaseItem> items;
    public final Long merchantId;
    public final String cartId;

    public CheckoutPricesJob(String cartId, List<PurchaseItem> items, Long merchantId) {
        super(2, CheckoutPricesJob.class.getSimpleName());
        this.cartId = cartId;
        this.items = items;
        this.merchantId = merchantId;
    }

    @Override
    public final void onRun() throws Throwable {
        // The country falls back to an empty string but the state falls back to null. The raw
        // state goes to the availability lookup, and its converted code goes to the subtotal call.
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        String stateCode = Address.getStateCode(state, getApplicationContext().getResources());

        // A missing list, an empty list or a missing merchant id ends the job at once with a
        // not-blocked flag, before any network request.
        if (items == null || items.isEmpty() || merchantId == null) {
            postEvent(new TextFlag(cartId, false));
            return;
        }
        ArrayList<ItemSelection.SelectedItem> selectedItems = new ArrayList<>();
        ArrayList<Long> deletedItems = new ArrayList<>();
        boolean isMerchantBlocked = false;
        for (PurchaseItem item : items) {
            if (item.vintage == null) {
                continue;
            }

            // Each looked-up vintage id goes into deletedItems before its lookup, and ids that end
            // up selected are taken out after the loop. With items A, B and C where only B gets a
            // subtotal, the event carries B as selected and [A, C] as deleted.
            deletedItems.add(item.vintage.getId());
            try {
                retrofit2.Response merchantCheckoutPricesAndAvailabilityApiResponse = UserSession.getServiceClient().getRestInterface().getMerchantCheckoutPricesAndAvailability(item.vintage.getId(), country, state).execute();
                // An unsuccessful HTTP status only skips this item; only an IOException aborts the
                // whole job.
                if (!merchantCheckoutPricesAndAvailabilityApiResponse.isSuccessful()) {
                    continue;
                }

                MerchantCheckoutPricesAndAvailability merchantWithCheckoutPricesListApiResponse = (MerchantCheckoutPricesAndAvailability) merchantCheckoutPricesAndAvailabilityApiResponse.body();
                if (merchantWithCheckoutPricesListApiResponse.merchants_with_prices == null || merchantWithCheckoutPricesListApiResponse.merchants_with_prices.isEmpty()) {
                    continue;
                }

                for (MerchantWithCheckoutPrices checkoutPricesPair : merchantWithCheckoutPricesListApiResponse.merchants_with_prices) {
                    if (checkoutPricesPair.merchant == null) {
                        continue;
                    }

                    // Only the first price of the matching merchant is used.
                    if (merchantId.equals(checkoutPricesPair.merchant.getId()) && checkoutPricesPair.prices != null && !checkoutPricesPair.prices.isEmpty()) {
                        retrofit2.Response subtotalResponse = UserSession.getServiceClient().getRestInterface().subtotal(checkoutPricesPair.prices.get(0).id, null, null, country, stateCode).execute();
                        if (subtotalResponse.isSuccessful()) {
                            Subtotal subtotal = (Subtotal) subtotalResponse.body();
                            Uri imageUri = OrderHistoryHelper.getItemImageUri(item);
                            // Each selection records the vintage id, the bottle count from the
                            // subtotal, the image URI as a string or null, and the price id that
                            // was priced.
                            selectedItems.add(new ItemSelection.SelectedItem(item.vintage.getId(), subtotal.bottleCount, imageUri == null ? null : imageUri.toString(), checkoutPricesPair.prices.get(0).id));
                        }
                        // The loop stops at the matching merchant whether or not the subtotal
                        // succeeded, so entries after it in this response are not checked for
                        // blocked status.
                        break;
                    } else if (checkoutPricesPair.merchant.getStatus() == 3) {
                        isMerchantBlocked = true;
                    }
                }
            } catch (IOException e) {
                // A failed lookup reports no wine at all, which the screen shows as a failed
                // reorder (or as offline) instead of listing the wines as no longer sold.
                postEvent(new ItemSelection(new ArrayList<ItemSelection.SelectedItem>(), new ArrayList<Long>()));
                return;
            }
        }

        if (!selectedItems.isEmpty()) {
            for (ItemSelection.SelectedItem selectedItem : selectedItems) {
                // Removes each selected id from deletedItems so that the two lists of the event do
                // not share a vintage.
                deletedItems.remove(selectedItem.id);
            }
            postEvent(new ItemSelection(selectedItems, deletedItems));
        } else {
            postEvent(new TextFlag(cartId, isMerchantBlocked));
        }

    }
}
