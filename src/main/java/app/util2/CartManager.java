/*
 * Keeps the user's carts in a shared in-memory list, mirrors them into local greenDAO tables, and
 * drives the checkout step that re-prices a cart for a shipping address. setCarts, updateCart and
 * removeCart change the static carts list under its own lock. updateCart and removeCart also
 * rewrite or delete the matching database rows, and setCarts and updateCart post a CartUpdateEvent
 * carrying the bottle total summed from the CART table. placeOrder picks a shipping country and
 * starts a background task that reports to an AddressLookupHandler, which sets the shared
 * isCheckout flag and sends a cart update to the API. Its CartUpdateCallback then either shows a
 * price-change dialog or hands the finished order body to the CheckoutView.
 */
package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import app.addresses.model.PaymentMethod2;
import app.core.DatabaseHelper;
import app.events.CartUpdateEvent;
import app.listeners.DialogCloseListener;
import app.network3.UserSession;
import app.util.CompatUtils;
import checkout.OrderSummaryListener;
import com.soltator.databasemanager.vivinomodels.Cart;
import com.soltator.databasemanager.vivinomodels.CartDao;
import com.soltator.databasemanager.vivinomodels.CartItem;
import com.soltator.databasemanager.vivinomodels.CartItemDao;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.R;
import app.errors.ErrorParser;
import sorting.CardSortComparator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import analytics.Analytics;

public final class CartManager
{
    // Statics.
    public static       HashMap        cachedValues = new HashMap();
    public static       HashMap        cachedStates = new HashMap();
    /**
     * Turned on by AddressLookupHandler right before the checkout cart update is sent;
     * getCartContext reads it to decide whether callers get the CHECKOUT context.
     */
    public static       boolean        isCheckout   = false;
    /**
     * Shared in-memory carts; every method here that reads or changes it synchronizes on the list
     * itself, so their list work runs one at a time.
     */
    public static final ArrayList<CartBackend> carts        = new ArrayList<>();

    /**
     * Removes one cart from the database: first the CART row by primary key, then every cart item
     * row whose CartId equals cartId, through a single bulk delete query.
     */
    public static void deleteCart(long cartId)
    {
        DatabaseHelper.getDaoSession().getCartDao().deleteByKey(cartId);

        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getCartItemDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition cartIdCondition = CartItemDao.Properties.CartId.eq(cartId);
        // where takes a first condition plus varargs, so the empty array adds no further
        // conditions.
        queryBuilder.where(cartIdCondition, new org.greenrobot.greendao.query.WhereCondition[0]);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Total bottle count across all stored carts, computed by an SQL SUM over the TotalBottleCount
     * column and narrowed to int; for example, rows holding 3 and 6 give 9. It reads the database,
     * not the in-memory list, so it reflects only what has been saved.
     */
    public static synchronized int cartCount()
    {
        String query = "SELECT SUM(" + CartDao.Properties.TotalBottleCount.columnName + ") from CART";

        return (int) DatabaseUtils.longForQuery(DatabaseHelper.getInstance().database, query, null);
    }

    /**
     * Linear scan by id under the list lock. When nothing matches it returns a new, empty
     * CartBackend rather than null, so callers get an object whose fields hold their defaults.
     */
    public static CartBackend findCartById(long cartId)
    {
        synchronized (carts) {

            for (int i = 0; i < carts.size(); i += 1) {

                CartBackend crt = carts.get(i);

                if (crt.id == cartId) {
                    return crt;
                }
            }
        }

        return new CartBackend();
    }

    /**
     * Returns the first cart whose merchant_id matches, or null when none does, unlike
     * findCartById.
     */
    public static CartBackend findCartByMerchant(long merchantId)
    {
        synchronized (carts) {

            for (CartBackend crt : carts) {

                if (crt.merchant_id == merchantId) {
                    return crt;
                }
            }
        }

        return null;
    }

    /**
     * Yields CHECKOUT once isCheckout has been set, otherwise null, meaning no cart context.
     */
    public static CartContext getCartContext()
    {
        if (isCheckout) {
            return CartContext.CHECKOUT;
        } else {
            return null;
        }
    }

    public static ArrayList<CartBackend> getCarts()
    {
        synchronized (carts) {
            return carts;
        }
    }

    /**
     * A cart whose merchant object is null counts as not active.
     */
    public static boolean hasActiveMerchant(CartBackend cartBackend)
    {
        return isMerchantOpen(cartBackend.merchant);
    }

    /**
     * Open means a status of exactly 3; any other status, or no merchant, gives false.
     */
    public static boolean isMerchantOpen(MerchantBackend merchantBackend)
    {
        if (merchantBackend != null) {
            return merchantBackend.getStatus() == 3;
        } else {
            return false;
        }
    }

    /**
     * Requests the carts asynchronously, and OrderSummaryCallback receives both the response and
     * the listener. Any Exception or Error thrown while building or enqueuing the call is recorded
     * with Analytics and swallowed, and this method then does not call the listener.
     */
    public static void loadCarts(OrderSummaryListener requestCallback)
    {
        try {
            UserSession.getApi().getCarts().enqueue(new OrderSummaryCallback(requestCallback));
        } catch (Exception e) {

            e.toString();
            Analytics.getInstance().recordException(e);
        } catch (Error error) {

            error.toString();
            Analytics.getInstance().recordException(error);
        }
    }

    /**
     * Opens the main screen by class name with the show_tab extra set to 1.
     */
    public static void openMainTab(Context ctx)
    {
        Intent intent = new Intent();
        intent.setClassName(ctx, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 1);
        ctx.startActivity(intent);
    }

    /**
     * Entry point of checkout: it checks the shipping country and the network, then starts the
     * address-format lookup whose handler continues the flow. Problems found here go straight to
     * checkoutView.showError, and loading is never shown for them.
     */
    public static void placeOrder
            (
                    Activity activity,
                    long updatedCartId,
                    CartBackend cart,
                    PurchaseOrderBody orderBody,
                    CheckoutView checkoutView
            )

    {
        // The full address's country wins when it is present and non-empty; otherwise the cart's
        // stored shipping_country is used. For example, a map holding an empty country falls back
        // to the cart value.
        String country = orderBody.shipping.fullAddress != null
                && orderBody.shipping.fullAddress.containsKey("country")
                && !TextUtils.isEmpty(orderBody.shipping.fullAddress.get("country")) ?

                      orderBody.shipping.fullAddress.get("country")
                    :
                      cart.shipping_country;

        if (!TextUtils.isEmpty(country)) {

            if (CompatUtils.isNetworkConnected()) {

                // Loading is shown before the background work; hideLoading is called later by the
                // handler's onError or by the cart update callback.
                checkoutView.showLoading();

                AddressLookupHandler addressHandler = new AddressLookupHandler
                        (
                                orderBody,
                                cart,
                                country,
                                checkoutView,
                                activity,
                                updatedCartId
                        );

                // updatedCartId travels inside the handler and is the id later passed to
                // onOrderReady.
                executeAsync(activity, addressHandler, country);
            } else {

                checkoutView.showError(activity.getString(R.string.no_internet_connection));
            }
        } else {

            checkoutView.showError(activity.getString(R.string.error));
        }
    }

    /**
     * Deletes the cart's database rows first, then removes the first in-memory cart with that id.
     * If no such cart is in the list, the database delete still happens. Unlike updateCart, it
     * posts no CartUpdateEvent.
     */
    public static void removeCart(long cartId)
    {
        synchronized (carts) {

            deleteCart(cartId);

            int i = 0;

            while (true) {

                if (i < carts.size()) {

                    if (carts.get(i).id == cartId) {
                        break;
                    }
                    i++;
                } else {
                    return;
                }
            }

            // i is an int, so this removes by position, not by object equality.
            carts.remove(i);
        }
    }

    /**
     * Writes one cart and its items to the database with insertOrReplace, saving each item's
     * vintage as well; an item without a vintage stores vintage id 0. It does not delete old item
     * rows, which is why updateCart calls deleteCart first.
     */
    public static void saveCartToDb(CartBackend cartBackend)
    {
        ArrayList<CartItemBackend> cartBackendItems = cartBackend.items;

        if (cartBackendItems != null) {

            Iterator<CartItemBackend> iterator = cartBackendItems.iterator();

            while (iterator.hasNext()) {

                CartItemBackend cbi = iterator.next();

                VintageBackend vintage = cbi.vintage;
                boolean update = false;

                if (vintage != null) {
                    VintageUtils.saveVintage(vintage, update);
                }

                // seen_image becomes a Uri only when present, and other_sizes is copied into a new
                // list so the stored item does not share the backend's list.
                CartItem cartItem = new CartItem
                        (
                                null,
                                cartBackend.id,
                                cbi.price_id,
                                cbi.valid,
                                cbi.invalid_message,
                                cbi.seen_image != null ? Uri.parse(cbi.seen_image) : null,
                                cbi.seen_vintage_id,
                                cbi.price,
                                vintage != null ? vintage.getId() : 0L,
                                cbi.increment,
                                cbi.bottle_count,
                                cbi.bottle_type_id,
                                cbi.minimum_bottle_count,
                                cbi.subtotal_amount,
                                cbi.promo_message,
                                cbi.other_sizes != null ? new ArrayList(cbi.other_sizes) : null
                        );

                DatabaseHelper.getDaoSession().getCartItemDao().insertOrReplace(cartItem);
            }
        }

        // The BigDecimal amounts are stored as float and may lose precision. shipping_amount,
        // tax_amount, subtotal_amount and total_amount must be non-null because floatValue is
        // called on them directly; only the two ice pack amounts may be null, and they are stored
        // as null.
        Cart cartDao = new Cart
                (
                        cartBackend.id,
                        cartBackend.user_key,
                        cartBackend.merchant_id,
                        cartBackend.currency,
                        cartBackend.shipping_message,
                        cartBackend.shipping_country,
                        cartBackend.shipping_state,
                        cartBackend.shipping_zip,
                        cartBackend.shipping_amount.floatValue(),
                        cartBackend.tax_amount.floatValue(),
                        cartBackend.subtotal_amount.floatValue(),
                        cartBackend.total_amount.floatValue(),
                        cartBackend.total_bottle_count,
                        cartBackend.valid,
                        cartBackend.invalid_message,
                        cartBackend.invalid_code,
                        cartBackend.created_at,
                        cartBackend.updated_at,
                        cartBackend.purchase_order_id,
                        cartBackend.ice_pack,
                        cartBackend.ice_pack_amount     != null ? Float.valueOf(cartBackend.ice_pack_amount.floatValue())        : null,
                        cartBackend.ice_pack_option_amount  != null ? Float.valueOf(cartBackend.ice_pack_option_amount.floatValue()) : null,
                        cartBackend.carrier_service_details,
                        cartBackend.carrier_service_system_id,
                        cartBackend.coupon_discount
                );

        DatabaseHelper.getDaoSession().getCartDao().insertOrReplace(cartDao);
    }

    /**
     * Replaces the whole in-memory list with the given carts; a null argument leaves everything as
     * it was and posts no event. The posted count comes from cartCount, which reads the CART
     * table, and this method writes no cart rows.
     */
    public static void setCarts(ArrayList<CartBackend> updatedCarts)
    {
        synchronized (carts) {
            if (updatedCarts != null) {
                carts.clear();
                carts.addAll(updatedCarts);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CartUpdateEvent(cartCount()));
                // One transaction wraps all the vintage and merchant saves, so they commit
                // together at endTransaction after setTransactionSuccessful.
                DatabaseHelper.beginNonExclusiveTransaction();

                for (int i = 0; i < carts.size(); i++) {
                    CartBackend cartBackend = carts.get(i);
                    if (cartBackend.items != null) {
                        // Trims image paths on the cart objects now held in the list.
                        trimSeenImages(cartBackend);
                        for (CartItemBackend cartItemBackend : cartBackend.items) {
                            if (cartItemBackend.vintage != null) {
                                VintageUtils.saveVintage(cartItemBackend.vintage, false);
                            }
                        }
                    }

                    if (cartBackend.merchant != null) {
                        MerchantUtils.saveMerchant(cartBackend.merchant);
                    }
                }

                DatabaseHelper.setTransactionSuccessful();
                DatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Sorts in place under the lock with CardSortComparator mode 5.
     */
    public static void sortCarts()
    {
        synchronized (carts) {
            carts.sort(new CardSortComparator(5));
        }
    }

    /**
     * Shortens each item's seen_image to the substring that starts at the first character with
     * code 47, keeping that character; items without an image are skipped.
     */
    public static void trimSeenImages(CartBackend cartBackend)
    {
        if (cartBackend != null && cartBackend.items != null && !cartBackend.items.isEmpty()) {

            Iterator iterator = cartBackend.items.iterator();

            while (true) {

                String img;
                CartItemBackend cartItemBackend;

                do {

                    if (!iterator.hasNext()) {
                        return;
                    }

                    cartItemBackend = (CartItemBackend) iterator.next();
                    img = cartItemBackend.seen_image;

                } while (img == null);

                int pos = UrlUtils.defaultValue;

                try {
                    // If that character first occurs at index 8, characters 0 to 7 are dropped. If
                    // it is absent, indexOf returns -1 and substring throws; the catch ignores
                    // this and the original string is written back. A value that already starts
                    // with that character is kept as is, so trimming twice does no harm.
                    img = img.substring(img.indexOf(47));
                } catch (Exception e) {}

                cartItemBackend.seen_image = img;
            }
        }
    }

    /**
     * Applies a server copy of one cart under the list lock. It trims the image paths, puts the
     * copy in place of the list entry with the same id or appends it when new, rewrites its
     * database rows and posts a CartUpdateEvent.
     */
    public static void updateCart(CartBackend cartBackend)
    {
        synchronized (carts) {

            trimSeenImages(cartBackend);
            int i        = 0;
            boolean flag = false;

            while (true) {

                if (i >= carts.size()) {
                    break;
                }

                if (carts.get(i).id == cartBackend.id) {
                    carts.set(i, cartBackend);
                    flag = true;
                    break;
                }

                i++;
            }

            if (!flag) {
                carts.add(cartBackend);
            }

            // Deleting before saving drops item rows the new copy no longer has. The event is
            // posted after the save so that cartCount sees the new bottle count.
            deleteCart(cartBackend.id);
            saveCartToDb(cartBackend);

            org.greenrobot.eventbus.EventBus.getDefault().post(new CartUpdateEvent(cartCount()));
        }
    }

    public static void executeAsync(Activity activity, AddressCallback callback, String country)
    {
        // Each call creates its own single-thread executor and runs a NetworkFetchTask built from
        // 2, the country, the activity and the callback.
        Executors.newSingleThreadExecutor().execute(new com.facebook.login.NetworkFetchTask(2,country,activity,callback));
    }

    /**
     * Implemented by AddressLookupHandler, which treats onError as a failed lookup and
     * onAddressFormatted as the go-ahead for the cart update.
     */
    public interface AddressCallback
    {
        void onError(String message);

        void onAddressFormatted(AddressFormat format);
    }

    public interface CartListener
    {}

    public interface CartObserver
    {}

    public interface CheckoutCallback
    {
        void onFinished();

        void onResult(String cartId, String value, Map params);
    }

    /**
     * UI side of checkout. On each path shown here, showLoading comes before the lookup, and
     * hideLoading follows in onError or in the cart update callback, before any showError or
     * onOrderReady there.
     */
    public interface CheckoutView
    {
        void hideLoading();

        boolean hasNetwork();

        void onOrderReady(long id, PurchaseOrderBody body);

        void showCart(CartBackend cart);

        void showError(String message);

        void showLoading();
    }

    public interface ValidationCallback
    {
        void onFinished();

        void onResult(String cartId, String value);

    }

    /**
     * Carries the placeOrder arguments from the lookup to the cart update and its callback, which
     * reads them through its reference to this handler.
     */
    private final static class AddressLookupHandler implements AddressCallback {

        private final PurchaseOrderBody body;
        private final CartBackend       backend;
        private final String            shippingCountry;
        private final CheckoutView      checkoutView;
        private final Activity          activity;
        private final long              cartId;

        public AddressLookupHandler
        (
                PurchaseOrderBody body,
                CartBackend       backend,
                String            shippingCountry,
                CheckoutView      checkoutView,
                Activity          activity,
                long              cartId
        )
        {
            this.body            = body;
            this.backend         = backend;
            this.shippingCountry = shippingCountry;
            this.checkoutView    = checkoutView;
            this.activity        = activity;
            this.cartId          = cartId;
        }

        /**
         * The message argument is not shown; the user always sees the generic retry text.
         */
        @Override
        public void onError(String message)
        {
            this.checkoutView.hideLoading();
            this.checkoutView.showError(this.activity.getString(R.string.something_went_wrong_please_try_again_later));
        }

        @Override
        public void onAddressFormatted(AddressFormat addressFormat)
        {
            // State and zip are taken from the full address only when present and non-empty;
            // otherwise they stay null.
            String state = null;

            if (this.body.shipping.fullAddress != null && this.body.shipping.fullAddress.containsKey("state") && !TextUtils.isEmpty(this.body.shipping.fullAddress.get("state"))) {
                state = this.body.shipping.fullAddress.get("state");
            }

            String zip = null;

            if (this.body.shipping.fullAddress != null && this.body.shipping.fullAddress.containsKey("zip") && !TextUtils.isEmpty(this.body.shipping.fullAddress.get("zip"))) {
                zip = this.body.shipping.fullAddress.get("zip");
            }

            // These flags decide which values go into the update body below.
            boolean target_state_changed = CartUtils.valuesDiffer(state, this.backend.shipping_state);
            boolean zipChanged = CartUtils.valuesDiffer(zip, this.backend.shipping_zip);
            boolean switchedCountry = CartUtils.shippingDetailsChanged(this.backend, state, zip, this.shippingCountry);
            ShipTo formatShipTo = null;
            if (addressFormat != null) {
                formatShipTo = addressFormat.ship_to;
            }

            ShipTo shipTo = formatShipTo;
            boolean replaceDisposition = false;
            // When the shipping details changed and the formatted ship-to has a state or zip
            // field, the carrier service and pickup location are sent as null instead of the
            // cart's current values.
            if (switchedCountry && (ShippingDestinationHelper.hasStateField(shipTo) || ShippingDestinationHelper.hasZipField(shipTo))) {
                replaceDisposition = true;
            }

            PutCartBody putcartBody;

            // Each field falls back to the cart's stored value. State and zip are lowercased and
            // used only when changed and non-empty: a new state "CA" against a stored "ny" is sent
            // as "ca", while a null state keeps "ny".
            putcartBody = new PutCartBody
                    (
                        this.backend.coupon_discount != null ? this.backend.coupon_discount.code : null,
                        !TextUtils.isEmpty(this.shippingCountry)   ? this.shippingCountry    : this.backend.shipping_country,
                        target_state_changed && !TextUtils.isEmpty(state) ? state.toLowerCase() : this.backend.shipping_state,
                        this.backend.ice_pack,
                        zipChanged && !TextUtils.isEmpty(zip)      ? zip.toLowerCase()        : this.backend.shipping_zip,
                        replaceDisposition ?                       null : this.backend.carrier_service_system_id,
                        replaceDisposition ?                       null : this.backend.pickup_location_id);

            // Set before the request, so getCartContext returns CHECKOUT from here on.
            CartManager.isCheckout = true;
            // The full address map is attached alongside the separate country, state and zip
            // fields.
            putcartBody.setShippingAddress(this.body.shipping.fullAddress);

            // The update runs asynchronously with the CHECKOUT context and FULL address precision;
            // CartUpdateCallback handles the answer.
            UserSession.getApi().updateCart(this.backend.id, putcartBody, CartContext.CHECKOUT, AddressPrecision.FULL).enqueue(new AddressLookupHandler.CartUpdateCallback(this));
        }

        public static final class CartUpdateCallback implements retrofit2.Callback<CartBackend>
        {
            private final AddressLookupHandler addressLookup;

            public CartUpdateCallback(AddressLookupHandler addressLookup)
            {
                this.addressLookup = addressLookup;
            }

            /**
             * Transport failures get the same generic retry message as a failed lookup.
             */
            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable throwable)
            {
                this.addressLookup.checkoutView.hideLoading();
                this.addressLookup.checkoutView.showError(this.addressLookup.activity.getString(R.string.something_went_wrong_please_try_again_later));
            }

            /**
             * Hides loading first, then branches. An HTTP error shows the server's message or a
             * default, and an invalid cart shows a generic error. A valid cart either asks the
             * user to confirm a new total or goes straight to onOrderReady.
             */
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response)
            {
                this.addressLookup.checkoutView.hideLoading();

                if (response.isSuccessful()) {

                    CartBackend cartBackend             = response.body();
                    AddressLookupHandler addressLookup  = this.addressLookup;
                    // The old total comes from the cart held since placeOrder, the new total from
                    // the server response.
                    BigDecimal total_amount             = addressLookup.backend.total_amount;
                    BigDecimal backendTotalAmount       = cartBackend.total_amount;

                    // The returned cart is shown before validity is checked, so the view reflects
                    // the server copy even when an error follows.
                    addressLookup.checkoutView.showCart(cartBackend);

                    if (cartBackend.valid) {

                        // Amounts are compared by value, so 10.0 and 10.00 count as equal here.
                        // Only a different total opens the price-change dialog.
                        if (total_amount.compareTo(backendTotalAmount) != 0 && addressLookup.checkoutView.hasNetwork()) {

                            // Example: an old total of 45.00 and a new one of 47.50 are both
                            // shown, formatted in the old cart's currency. Confirm hands the order
                            // body, the updated cart and the cart id to PurchaseConfirmListener.
                            AlertDialog.Builder priceMismatchBuilder = new AlertDialog.Builder(addressLookup.activity);
                            priceMismatchBuilder.setTitle(R.string.confirmation);

                            String text1 = addressLookup.activity.getString
                                    (
                                        R.string.notify_user_regarding_price_change_text,
                                        android.support.v4.media.a_2.formatAveragePrice(total_amount.doubleValue(), addressLookup.backend.currency),
                                        android.support.v4.media.a_2.formatAveragePrice(backendTotalAmount.doubleValue(), addressLookup.backend.currency)
                                    );

                            priceMismatchBuilder.setMessage(text1);

                            priceMismatchBuilder.setPositiveButton(R.string.confirm,
                                new PurchaseConfirmListener
                                (
                                        addressLookup.body,
                                        cartBackend,
                                        addressLookup.checkoutView,
                                        addressLookup.cartId
                                ));

                            priceMismatchBuilder.setNegativeButton(R.string.cancel_order, new DialogCloseListener(4));
                            Dialog priceMismatchDialog = priceMismatchBuilder.create();
                            priceMismatchDialog.show();

                        } else {

                            // Reached when the totals match, or when they differ but the view
                            // reports no network. Before the body goes to the view, it gets the
                            // server total as seen_total and a confirmation URL built from the
                            // returned cart id.
                            addressLookup.body.seen_total   = cartBackend.total_amount;
                            addressLookup.body.pay_confirm_url = PaymentMethod2.billingUrl(cartBackend.id);

                            addressLookup.checkoutView.onOrderReady(addressLookup.cartId, addressLookup.body);
                        }
                    } else {

                        // A successful response with an invalid cart still stops the order with a
                        // generic error.
                        addressLookup.checkoutView.showError(addressLookup.activity.getString(R.string.something_went_wrong_please_try_again_later));
                    }
                } else {

                    // Starts from the default cart_update_failed text and swaps in the server's
                    // error message only when one was parsed and is non-empty.
                    ErrorResponse errorResponse  = ErrorParser.parseError(response);
                    String errorMessage          = this.addressLookup.activity.getString(R.string.cart_update_failed);

                    if (errorResponse != null) {
                        if (errorResponse.getError() != null && !TextUtils.isEmpty(errorResponse.getError().getMessage())) {
                            errorMessage = errorResponse.getError().getMessage();
                        }
                    }

                    this.addressLookup.checkoutView.showError(errorMessage);
                }
            }
        }
    }
}
