/*
 * Shared cart helpers compare shipping details with stored preferences, decide availability, build
 * tracking parameters, send network updates for a whole cart or one item's quantity, and hold the
 * view holders that draw an item row and the cart summary. When online, the update calls report
 * through CartUpdateListener in the order onStart2, onCartUpdated, onFinish.
 * CartSummaryViewHolder.render reads a cart only through the CartData and PurchasePriceSource
 * interfaces, which CartDataImpl and CartItemDataImpl fill from backend models. Several helpers
 * share CartManager.cachedValues, a map keyed by cart id whose values are lists searched for the
 * user's country, and the country stored in the wine list preferences.
 */
package app.util2;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CartAdapter;
import app.analytics.AnalyticsTracker;
import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Extra;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.ShipTo;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.requestbodies.PutCartItem;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.WhitneyButton;
import app.errors.ErrorParser;
import app.listeners.ClickHandler2;
import app.locale2.LocaleProvider;
import app.util.CompatUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class CartUtils {
    public interface LoadingCallback {
        void onLoadingChanged(boolean loading);

        void onComplete();
    }

    public interface ItemIdCallback {
        void accept(Long cartId);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Treats null and empty as equal: ("", null) gives false and ("a", null) gives true, and only
     * two non-empty values reach the case-sensitive equals.
     */
    public static boolean valuesDiffer(String val1, String val2) {
        if (TextUtils.isEmpty(val1) && TextUtils.isEmpty(val2)) {
            return false;
        } else if ((!TextUtils.isEmpty(val1) && TextUtils.isEmpty(val2)) || (TextUtils.isEmpty(val1) && !TextUtils.isEmpty(val2))) {
            return true;
        } else {
            return !val1.equals(val2);
        }
    }

    /**
     * A field counts as changed only when it is non-empty on both sides and differs ignoring case.
     * Zip "10001" against an empty cart zip gives false, while "10001" against "10002" gives true.
     * One changed field out of state, zip and country is enough, and a null cart gives false.
     */
    public static boolean shippingDetailsChanged(CartBackend cartBackend, String shippingState, String shippingZip, String shippingCountry) {
        return cartBackend != null && (
                !TextUtils.isEmpty(shippingState) && !TextUtils.isEmpty(cartBackend.shipping_state) && !shippingState.equalsIgnoreCase(cartBackend.shipping_state)
                        || !TextUtils.isEmpty(shippingZip) && !TextUtils.isEmpty(cartBackend.shipping_zip) && !shippingZip.equalsIgnoreCase(cartBackend.shipping_zip)
                        || !TextUtils.isEmpty(shippingCountry) && !TextUtils.isEmpty(cartBackend.shipping_country) && !shippingCountry.equalsIgnoreCase(cartBackend.shipping_country));
    }

    public static boolean isShippingToOtherCountry(CartBackend cartBackend) {
        // Reads the user's country from preferences, defaulting to "us" when none is stored.
        final String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        // False when either country is blank, so a cart with no shipping country is treated as
        // shipping to the user's own country.
        return !TextUtils.isEmpty(cartBackend.shipping_country) && !TextUtils.isEmpty(country) && !cartBackend.shipping_country.equalsIgnoreCase(country);
    }

    /**
     * Returns alternating label and value pairs for the analytics tracker; the item count falls
     * back to zero when the list is missing, and the other values are null wherever the cart
     * fields are.
     */
    public static Serializable[] getCartTrackingParams(CartBackend cart) {
        return new Serializable[]{
                "Subtotal amount", cart.subtotal_amount,
                "Shipping amount", cart.shipping_amount,
                "Tax amount", cart.tax_amount,
                "Currency", String.valueOf(cart.currency),
                "Bottle count", cart.total_bottle_count,
                "Item count", cart.items != null ? cart.items.size() : 0,
                "Cart id", cart.id,
                "Merchant id", cart.merchant_id
        };
    }

    /**
     * A cart is unavailable when none of its items can be bought any more.
     */
    public static boolean isUnavailable(CartBackend cart) {
        return !cart.hasAtLeastOneValidItem();
    }

    /**
     * Checkout goes ahead with the items that can be bought, so one valid item is enough.
     */
    public static boolean isCheckoutAllowed(CartBackend cart) {
        return cart.hasAtLeastOneValidItem();
    }

    /**
     * A cart may be bought in part, without its unavailable items, as long as one item is valid.
     */
    public static boolean isPartialCartAllowed(CartBackend cart) {
        return cart.hasAtLeastOneValidItem();
    }

    /**
     * More wines are suggested only for a cart that can still be bought.
     */
    public static boolean isUpsellingEnabled(CartBackend cart) {
        return cart.hasAtLeastOneValidItem();
    }

    /**
     * Savings are counted over the valid items, so an unavailable cart shows none.
     */
    public static boolean shouldHideSavings(CartBackend cart) {
        return isUnavailable(cart);
    }

    public static boolean canShipToUserCountry(CartBackend cart) {
        // A cart shipping to the user's own country always qualifies.
        if (!isShippingToOtherCountry(cart)) {
            return true;
        }

        // Without a cached country list for this cart the answer is no, so the storefront button
        // stays hidden until such a list is stored.
        if (CartManager.cachedValues.isEmpty() || !CartManager.cachedValues.containsKey(cart.id)) {
            return false;
        }

        final String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        // The cached value is cast to a list and searched with equals, so this match is
        // case-sensitive, unlike isShippingToOtherCountry.
        final List<?> merchantCountries = (List<?>) CartManager.cachedValues.get(cart.id);
        return merchantCountries.contains(country);
    }

    /**
     * Callbacks of a cart update: onStart2 before the request, onCartUpdated with the new or the
     * unchanged cart, and onFinish once the response is handled.
     */
    public interface CartUpdateListener {
        void onStart2();

        void onCartUpdated(CartBackend cartBackend);

        void onFinish();
    }

    /**
     * Re-sends the cart's current coupon, address, delivery method and pickup location so the
     * server recomputes prices. shippingTaxIncluded is passed through unchanged, and
     * includeItemsInfo decides whether CartManager's cart context goes with the request.
     */
    public static void updateCart(final FragmentActivity activity, final CartUpdateListener listener, final CartBackend cartBackend, final boolean shippingTaxIncluded,
                                  final boolean includeItemsInfo) {
        // Offline, the listener gets the unchanged cart but neither onStart2 nor onFinish.
        if (CompatUtils.isNetworkConnected()) {
            listener.onStart2();
            final String couponCode;
            // A missing or empty coupon code is sent as null.
            if (cartBackend.coupon_discount != null && cartBackend.coupon_discount.code != null && !TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
                couponCode = cartBackend.coupon_discount.code;
            } else {
                couponCode = null;
            }
            final String country = cartBackend.shipping_country;
            final String state = cartBackend.shipping_state;
            final String zip = cartBackend.shipping_zip;
            final String deliveryMethod = cartBackend.carrier_service_system_id;
            final PutCartBody body = new PutCartBody(couponCode, country, state, shippingTaxIncluded, zip, deliveryMethod, cartBackend.pickup_location_id);

            androidx.recyclerview.widget.f_2.restInterface().updateCart(cartBackend.id,
                    body,
                    includeItemsInfo ? CartManager.getCartContext() : null,
                    null)
                    .enqueue(new retrofit2.Callback<CartBackend>() {
                        @Override
                        public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                            // With a null activity, onCartUpdated is skipped and only onFinish
                            // runs.
                            if (activity != null) {
                                if (response.isSuccessful()) {
                                    listener.onCartUpdated(response.body());
                                } else {
                                    // On an error status the server's message is shown and the
                                    // original cart is handed back, so the screen keeps its last
                                    // state.
                                    showErrorResponse(activity, response);
                                    listener.onCartUpdated(cartBackend);
                                }
                            }
                            listener.onFinish();
                        }

                        @Override
                        public void onFailure(retrofit2.Call<CartBackend> call, Throwable error) {
                            // A transport failure shows the generic snackbar, hands back the
                            // unchanged cart, then finishes, as an error status does.
                            CartUtils.showErrorSnackbar(activity);
                            listener.onCartUpdated(cartBackend);
                            listener.onFinish();
                        }
                    });
        } else {
            CoreApplication.showNoInternetSnackbar(activity);
            listener.onCartUpdated(cartBackend);
        }
    }

    /**
     * Shows how many other merchants offer a wine, using a map shared across calls as a cache
     * keyed by vintage id.
     */
    public static void loadMerchantAvailability(FragmentActivity activity, TextView merchantAvailabilityTextView, Vintage v, HashMap<Long, Integer> merchantAvailability, SuccessCallback availabilityChanged) {
        // Hiding first means a recycled view never shows a stale count while a fetch is pending.
        merchantAvailabilityTextView.setVisibility(View.GONE);
        if (merchantAvailability.containsKey(v.getId())) {
            // Any cached count is shown, including the zero stored as a placeholder before a fetch
            // returns.
            int count = merchantAvailability.get(v.getId());
            String text = activity.getResources().getQuantityString(R.plurals.available_from_n_other_merchants, count, count);
            merchantAvailabilityTextView.setText(text);
            merchantAvailabilityTextView.setVisibility(View.VISIBLE);
        } else {
            if (!merchantAvailability.containsKey(v.getId())) {
                // Storing zero before the request keeps later calls for the same vintage from
                // firing a second request; the map and availabilityChanged go to the response
                // callback.
                merchantAvailability.put(v.getId(), 0);
                // Country defaults to empty and state to null here, unlike the "us" default used
                // elsewhere in this class.
                String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
                String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                androidx.recyclerview.widget.f_2.restInterface().getMerchantCheckoutPricesAndAvailability(v.getId(), country, state)
                        .enqueue(new MerchantPriceCountCallback(v, availabilityChanged, merchantAvailability));
            }
        }
    }

    /**
     * Holds the views of one cart item row, looked up once when the holder is created.
     */
    public static final class CartItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView wineImage;
        public final ImageView invalidImage;
        public final TextView wineCount;
        public final TextView wineryName;
        public final TextView wineName;
        public final TextView bottleCountText;
        public final TextView bottleAmountText;
        public final TextView bottleType;
        public final TextView discountFromPrice;
        public final TextView itemTotal;
        public final TextView promoMessage;
        public final TextView removeButton;
        public final WhitneyButton bottleCountButton;
        public final TextView buyAgainButton;
        public final TextView notAvailableText;
        public final TextView availableAtText;
        public View contentContainer;

        public CartItemViewHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.content_container);
            wineImage = (ImageView) itemView.findViewById(R.id.wine_image);
            invalidImage = (ImageView) itemView.findViewById(R.id.image_invalid);
            wineCount = (TextView) itemView.findViewById(R.id.wine_count);
            wineryName = (TextView) itemView.findViewById(R.id.winery_name);
            wineName = (TextView) itemView.findViewById(R.id.wine_name);
            bottleCountText = (TextView) itemView.findViewById(R.id.bottle_count_text_view);
            bottleAmountText = (TextView) itemView.findViewById(R.id.bottle_amount_text_view);
            bottleType = (TextView) itemView.findViewById(R.id.bottle_type);
            discountFromPrice = (TextView) itemView.findViewById(R.id.discount_from_price);
            itemTotal = (TextView) itemView.findViewById(R.id.item_total);
            promoMessage = (TextView) itemView.findViewById(R.id.promo_message);
            removeButton = (TextView) itemView.findViewById(R.id.remove);
            bottleCountButton = (WhitneyButton) itemView.findViewById(R.id.bottle_count);
            buyAgainButton = (TextView) itemView.findViewById(R.id.buy_again_button);
            itemView.findViewById(R.id.not_available_container);
            notAvailableText = (TextView) itemView.findViewById(R.id.not_available);
            availableAtText = (TextView) itemView.findViewById(R.id.available_at);
        }
    }

    /**
     * Holds the cart summary's views plus flags that callers set before render to choose which
     * parts appear; of these flags, render sets only hasItems.
     */
    public static final class CartSummaryViewHolder {
        public final RecyclerView cartItemsRecycler;
        public final View cartItemsDivider;
        public View promoContainer;
        public View icePacksContainer;
        public TextView icePacksPrice;
        public View shippingContainer;
        public View totalContainer;
        public View taxContainer;
        public View subtotalContainer;
        public View merchantShipsToContainer;
        public View warningContainer;
        public LinearLayout itemsInCart;
        public LinearLayout extrasContainer;
        public TextView subtotalPrice;
        public TextView taxLabel;
        public TextView taxPrice;
        public TextView totalPrice;
        public View shippingMessageContainer;
        public TextView shippingMessage;
        public TextView merchantShipsToMessage;
        public ImageView merchantLogo;
        public TextView merchantName;
        public View storefrontButton;
        public Context context;
        /**
         * Set by render to false when the cart has no items, or when every item is unavailable.
         */
        public boolean hasItems;
        public boolean showMerchantShipsTo = true;
        public boolean showUnavailableWarning = true;
        public TextView warningMessage;
        public boolean showShippingMessage = true;
        public View emptyContainer;
        public boolean showEmptyContainer = false;
        /**
         * When true, the unavailable-items warning shows even with no invalid item, and it always
         * uses the single-item wording.
         */
        public boolean allowPartialCart = false;
        /**
         * When set, this adapter is attached to the items recycler whenever the cart has items.
         */
        public CartAdapter itemsAdapter;
        /**
         * Decides, through ShippingDestinationHelper, whether the shipping label names the zip or
         * the state.
         */
        public ShipTo shipTo;
        public TextView promoDiscount;
        public SpannableTextView shippingLabel;
        public TextView shippingPrice;
        public AnalyticsSource addressHelper;
        /**
         * When false, valid items are still counted but not listed.
         */
        public boolean showItemList = true;
        /**
         * When false, the shipping label is plain text with no click handler.
         */
        public boolean clickableShipping = true;
        public boolean showSubtotal = false;

        /**
         * The view must contain every id looked up here; only context and the views are assigned,
         * so the flags keep their defaults until the caller changes them.
         */
        public CartSummaryViewHolder(Context context, View view) {
            this.context = context;
            merchantLogo = (ImageView) view.findViewById(R.id.merchant_logo);
            promoContainer = view.findViewById(R.id.promo_discount_container);
            icePacksContainer = view.findViewById(R.id.ice_packs_container);
            shippingContainer = view.findViewById(R.id.shipping_container);
            subtotalContainer = view.findViewById(R.id.subtotal_container);
            taxContainer = view.findViewById(R.id.tax_container);
            totalContainer = view.findViewById(R.id.total_container);
            merchantShipsToContainer = view.findViewById(R.id.merchant_ships_to);
            warningContainer = view.findViewById(R.id.warning_message_container);
            shippingMessageContainer = view.findViewById(R.id.shipping_message_container);
            storefrontButton = view.findViewById(R.id.open_merchant_storefront);
            emptyContainer = view.findViewById(R.id.shopping_cart_empty_container);
            merchantName = view.findViewById(R.id.merchant_name);
            shippingMessage = view.findViewById(R.id.shipping_message);
            merchantShipsToMessage = view.findViewById(R.id.merchant_ships_to_message);
            warningMessage = view.findViewById(R.id.warning_message);
            final TextView discountLabel = view.findViewById(R.id.promo_discount_label);
            promoDiscount = view.findViewById(R.id.promo_discount);
            icePacksPrice = view.findViewById(R.id.ice_packs_price);
            shippingLabel = view.findViewById(R.id.shipping_label);
            shippingPrice = view.findViewById(R.id.shipping);
            subtotalPrice = view.findViewById(R.id.subtotal);
            taxLabel = view.findViewById(R.id.tax_label);
            taxPrice = view.findViewById(R.id.tax);
            final TextView totalLabel = view.findViewById(R.id.total_label);
            totalPrice = view.findViewById(R.id.total);
            itemsInCart = (LinearLayout) view.findViewById(R.id.items_in_cart);
            extrasContainer = view.findViewById(R.id.extras_container);
            cartItemsRecycler = view.findViewById(R.id.detailed_cart_items_recycler_view);
            cartItemsDivider = view.findViewById(R.id.detailed_cart_items_divider);
        }

        /**
         * Turns a null amount into zero and returns any other amount unchanged.
         */
        public static BigDecimal defaultZero(CartSummaryViewHolder cartSummaryViewHolder, BigDecimal amount) {
            if (amount == null) {
                return BigDecimal.ZERO;
            }

            return amount;
        }

        /**
         * Wraps the backend cart and renders it with prices shown.
         */
        public void bind(CartBackend cartBackend, boolean showMerchantDescription) {
            CartData cartData = new CartDataImpl(cartBackend);

            render(cartData, true, showMerchantDescription);
        }

        /**
         * Resets the containers on every call so a reused holder carries nothing over. It then
         * fills shipping, merchant, warnings, the item list, the price rows and the extras, and
         * finally hides the price rows when prices are off or no item is valid.
         */
        public void render(final CartData cartData, boolean showPrices, boolean showMerchantDescription) {
            promoContainer.setVisibility(View.GONE);
            icePacksContainer.setVisibility(View.GONE);
            merchantShipsToContainer.setVisibility(View.GONE);
            warningContainer.setVisibility(View.GONE);
            taxContainer.setVisibility(View.VISIBLE);
            // Labels the tax as estimated when the cart says so.
            final int taxLabelText = cartData.isTaxEstimate() ? R.string.shopping_cart_tax_estimated : R.string.shopping_cart_tax;
            taxLabel.setText(taxLabelText);

            shippingContainer.setVisibility(View.VISIBLE);
            // Zip takes precedence over state when the destination has a zip field; if the chosen
            // value is empty, the label keeps whatever text and listener it already had.
            if (ShippingDestinationHelper.hasZipField(shipTo)) {
                String shippingZip = cartData.getShippingZip();
                if (!TextUtils.isEmpty(shippingZip)) {
                    if (clickableShipping) {
                        shippingLabel.setText(context.getString(R.string.shipping_to_x, shippingZip));
                        shippingLabel.setOnClickListener(new ClickHandler2(19, this, cartData));
                    } else {
                        shippingLabel.setText(context.getString(R.string.shipping_to_x_not_clickable, shippingZip));
                    }
                }
            } else if (ShippingDestinationHelper.hasStateField(shipTo)) {
                String shippingState = cartData.getShippingState();
                if (!TextUtils.isEmpty(shippingState)) {
                    if (clickableShipping) {
                        shippingLabel.setText(context.getString(R.string.shipping_to_x, shippingState));
                        shippingLabel.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(20, this, cartData));
                    } else {
                        shippingLabel.setText(context.getString(R.string.shipping_to_x_not_clickable, shippingState));
                    }
                }
            }

            // Resets the shipping price to the neutral colour; later steps switch it to the cash
            // colour for a coupon or free shipping.
            shippingPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke));
            shippingMessage.setVisibility(View.GONE);
            if (showShippingMessage) {
                shippingMessageContainer.setVisibility(View.VISIBLE);
                // Loads the merchant logo, or the placeholder when there is no image URI, with the
                // same fit, crop and transformation either way.
                if (cartData.getMerchantImageUri() != null) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(cartData.getMerchantImageUri());
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.error(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(merchantLogo, null);
                } else {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(R.drawable.thumbnail_placeholder_square);
                    request.noFade();
                    request.fit();
                    request.centerCrop();
                    request.transform(PicassoHelper.profileImageTransformation);
                    request.into(merchantLogo, null);
                }

                merchantName.setText(cartData.getMerchantName());
                // Shows either the merchant description or the shipping message, never both.
                if (showMerchantDescription) {
                    if (!TextUtils.isEmpty(cartData.getMerchantDescription())) {
                        shippingMessage.setText(cartData.getMerchantDescription());
                        shippingMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(cartData.getShippingMessage())) {
                        shippingMessage.setText(cartData.getShippingMessage());
                        shippingMessage.setVisibility(View.VISIBLE);
                        shippingMessageContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                shippingMessageContainer.setVisibility(View.GONE);
            }
            // The click handler is attached every time, but the button becomes visible only for a
            // visible, active merchant that can ship to the user's country.
            storefrontButton.setOnClickListener(new com.stripe.android.view.RowClickListener(11, this, cartData));
            storefrontButton.setVisibility(View.GONE);
            if (cartData.isStorefrontAvailable() && cartData.getCart() != null && canShipToUserCountry(cartData.getCart())) {
                storefrontButton.setVisibility(View.VISIBLE);
            }
            // Removes the rows of a previous render before new ones are added.
            itemsInCart.removeAllViews();
            extrasContainer.removeAllViews();

            int validCount = 0;
            int invalidCount = 0;
            // Assumed true until the item checks below prove otherwise.
            this.hasItems = true;

            if (showMerchantShipsTo) {
                if (cartData.isShippingToOtherCountry()) {
                    // The "does not ship to" notice appears unless the cached list for this cart
                    // contains the user's country; a missing cache entry counts as not shipping,
                    // as in canShipToUserCountry.
                    if (CartManager.cachedValues.isEmpty() || !CartManager.cachedValues.containsKey(cartData.getCartId())
                            || !((List<?>) CartManager.cachedValues.get(cartData.getCartId())).contains(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"))) {
                        merchantShipsToContainer.setVisibility(View.VISIBLE);
                        // The country name is built from the stored country code and shown in the
                        // app's locale.
                        String countryDisplayName = new Locale("", CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us")).getDisplayCountry(LocaleProvider.getInstance().getLocale());
                        merchantShipsToMessage.setText(context.getString(R.string.this_merchant_does_not_ship_to_x, countryDisplayName));
                    }
                }
            }

            cartItemsRecycler.setVisibility(View.GONE);
            cartItemsDivider.setVisibility(View.GONE);
            if (cartData.hasCartItems()) {
                if (this.itemsAdapter != null) {
                    cartItemsRecycler.setAdapter(this.itemsAdapter);
                    cartItemsRecycler.setVisibility(View.VISIBLE);
                    cartItemsDivider.setVisibility(View.VISIBLE);
                }

                // Valid items are counted and, if showItemList allows, listed; invalid ones are
                // only counted, for the warning.
                for (int i = 0, s = cartData.getItemCount(); i < s; i++) {
                    final PurchasePriceSource cartItem = cartData.getItem(i);
                    if (cartItem.isValid()) {
                        if (showItemList) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.item_in_cart_summary, itemsInCart, false);

                            TextView wineNameTextView = (TextView) itemView.findViewById(R.id.wine_name);
                            TextView itemDiscountedFrom = (TextView) itemView.findViewById(R.id.item_discounted_from);
                            TextView itemTotal = (TextView) itemView.findViewById(R.id.item_total);
                            wineNameTextView.setText(context.getString(R.string.wine_with_amount, cartItem.getItemCount(), cartItem.getVintage().getName()));
                            // The old price is struck through only when prices are on, the item
                            // has a discount and a currency is known.
                            if (showPrices && cartItem.hasDiscount() && cartItem.getCurrency() != null) {
                                itemDiscountedFrom.setVisibility(View.VISIBLE);
                                itemDiscountedFrom.setPaintFlags(itemDiscountedFrom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                itemDiscountedFrom.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartItem.getDiscountedFromTotal().doubleValue(), cartItem.getCurrency(), LocaleProvider.getInstance().getLocale()));
                            } else {
                                itemDiscountedFrom.setVisibility(View.GONE);
                            }

                            // A zero or negative item total is hidden rather than shown.
                            if (showPrices && cartItem.getItemTotal() != null && cartItem.getItemTotal().doubleValue() > 0.0 && cartItem.getCurrency() != null) {
                                itemTotal.setVisibility(View.VISIBLE);
                                itemTotal.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartItem.getItemTotal().doubleValue(), cartItem.getCurrency(), LocaleProvider.getInstance().getLocale()));
                            } else {
                                itemTotal.setVisibility(View.GONE);
                            }

                            // The item total takes the cash colour when a struck-through old price
                            // sits beside it, and the neutral colour otherwise.
                            itemTotal.setTextColor(androidx.core.content.ContextCompat.getColor(itemDiscountedFrom.getVisibility() == View.VISIBLE ? context : context, itemDiscountedFrom.getVisibility() == View.VISIBLE ? R.color.cash : R.color.smoke));

                            itemsInCart.addView(itemView);
                        }

                        validCount++;
                    } else {
                        invalidCount++;
                    }
                }

                // Picks the warning wording. With 3 items and 1 invalid it uses the single-item
                // text, with 2 invalid the "some" text, and with 3 invalid the "all" text. A cart
                // of 1 item with that item invalid also gets the "all" text. The "all" case also
                // clears the list and marks the cart as having no items.
                if (showUnavailableWarning && (allowPartialCart || invalidCount > 0)) {
                    if (allowPartialCart || invalidCount == 1 && cartData.getItemCount() > invalidCount) {
                        warningMessage.setText(R.string.wine_items_not_available_in_cart);
                    } else {
                        if (invalidCount < cartData.getItemCount()) {
                            warningMessage.setText(R.string.some_items_not_available_in_cart);
                        } else {
                            warningMessage.setText(R.string.all_items_not_available_in_cart);
                            itemsInCart.removeAllViews();
                            this.hasItems = false;
                        }
                    }

                    warningContainer.setVisibility(View.VISIBLE);
                }

                // An invalid cart that has its own message overrides the warning chosen above.
                if (!cartData.isValid() && !TextUtils.isEmpty(cartData.getInvalidMessage())) {
                    warningContainer.setVisibility(View.VISIBLE);
                    warningMessage.setText(cartData.getInvalidMessage());
                }

                // No price row is filled while the cart has no currency.
                if (cartData.getCurrency() != null) {
                    if (cartData.getIcePackAmount() != null) {
                        icePacksContainer.setVisibility(View.VISIBLE);
                        // A zero ice pack amount is shown as "-".
                        String iceAmountStr = cartData.getIcePackAmount().doubleValue() > 0.0
                                ? com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getIcePackAmount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale())
                                : "-";
                        icePacksPrice.setText(iceAmountStr);
                    }

                    if (cartData.getShippingAmount() != null) {
                        final String shippingAmountStr = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getShippingAmount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale());
                        shippingPrice.setText(shippingAmountStr);

                        // With a shipping discount, the original shipping is struck through and
                        // the reduced amount appended, so 15 with 5 off reads as a struck 15
                        // followed by 10. A subtotal discount row appears only when there is no
                        // shipping discount.
                        if (cartData.hasCoupon()) {
                            if (cartData.getCouponShippingDiscount() != null && cartData.getCouponShippingDiscount().doubleValue() > 0.0) {
                                shippingPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash));
                                String shipping = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getShippingAmount().doubleValue() - cartData.getCouponShippingDiscount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale());
                                shippingPrice.append(" " + shipping);

                                // append turns the text into an editable buffer, which lets this
                                // cast succeed; the span covers only the original amount.
                                Spannable spannable = (Spannable) shippingPrice.getText();
                                spannable.setSpan(new StrikethroughSpan(), 0, shippingAmountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (cartData.getCouponSubtotalDiscount() != null && cartData.getCouponSubtotalDiscount().doubleValue() > 0.0) {
                                promoContainer.setVisibility(View.VISIBLE);
                                String discount = "-" + com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getCouponSubtotalDiscount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale());
                                promoDiscount.setText(discount);
                            }
                        }
                    }

                    if (cartData.getTaxAmount() != null) {
                        final String taxAmountStr = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getTaxAmount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale());

                        // For a tax-included cart, the amount appears only when a purchase order
                        // exists; otherwise the row just reads "included".
                        if (cartData.isItemsTaxIncluded()) {
                            if (cartData.getPurchaseOrder() == null && cartData.getPurchaseOrderFull() == null) {
                                taxPrice.setText(R.string.included);
                            } else {
                                taxPrice.setText(context.getString(R.string.x_included, taxAmountStr));
                            }
                            taxPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash));
                        } else {
                            taxPrice.setText(taxAmountStr);
                            taxPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke));
                        }
                    }

                    if (showSubtotal && cartData.getSubtotalAmount() != null) {
                        subtotalContainer.setVisibility(View.VISIBLE);
                        subtotalPrice.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getSubtotalAmount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale()));
                    }

                    if (cartData.getTotalAmount() != null) {
                        totalContainer.setVisibility(View.VISIBLE);
                        totalPrice.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(cartData.getTotalAmount().doubleValue(), cartData.getCurrency(), LocaleProvider.getInstance().getLocale()));
                    }
                }
            } else {
                this.hasItems = false;
            }

            // Extras come only from a purchase order with a currency code, so a cart wrapped by
            // CartDataImpl never lists any.
            PurchaseOrder order = cartData.getPurchaseOrder();
            if (order != null && order.currency_code != null) {
                final List<Extra> extras = order.extras;
                if (extras != null && !extras.isEmpty()) {
                    for (Extra extra : extras) {
                        final View orderView = LayoutInflater.from(context).inflate(R.layout.extra_in_cart_summary, null);
                        final TextView description = (TextView) orderView.findViewById(R.id.description);
                        final TextView total = (TextView) orderView.findViewById(R.id.total);
                        description.setText(extra.description);

                        BigDecimal totalAmount = null;
                        // With shipping tax included, the extra's own total is used; otherwise
                        // unit price times count, so 2.50 times 4 gives 10.00. A missing or zero
                        // result shows "-".
                        if (order.shipping_tax_included) {
                            totalAmount = extra.total_amount;
                        } else if (extra.unit_price != null) {
                            totalAmount = extra.unit_price.multiply(BigDecimal.valueOf(extra.unit_count));
                        }

                        if (totalAmount != null && totalAmount.doubleValue() > 0) {
                            total.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(totalAmount.doubleValue(), order.currency_code, LocaleProvider.getInstance().getLocale()));
                        } else {
                            total.setText("-");
                        }
                        extrasContainer.addView(orderView);
                    }
                }
            }

            // Zero shipping overrides any earlier shipping text: "included" when the shipping
            // country code is exactly "us", "free" otherwise.
            if (cartData.getShippingAmount() != null && cartData.getShippingAmount().doubleValue() == 0) {
                shippingPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash));
                if ("us".equals(cartData.getShippingCountry())) {
                    shippingPrice.setText(R.string.included);
                } else {
                    shippingPrice.setText(R.string.free);
                }
            }

            // Runs after everything else, so with prices off or no valid item, the subtotal, tax,
            // shipping and total rows are hidden whatever was set above.
            if (!showPrices || !(validCount > 0)) {
                subtotalContainer.setVisibility(View.GONE);
                taxContainer.setVisibility(View.GONE);
                shippingContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }

            if (!showPrices) {
                promoContainer.setVisibility(View.GONE);
            }

            // An invalid cart shows "--" as its total, whether or not the total row is visible.
            if (!cartData.isValid()) {
                totalPrice.setText("--");
            }
            emptyContainer.setVisibility(View.GONE);
            // The empty placeholder shows only when the caller enables it and the cart has no
            // items.
            if (showEmptyContainer) {
                if (!cartData.hasCartItems()) {
                    emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    emptyContainer.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Lists what render reads from a cart; getItem must accept every index below getItemCount.
         */
        public interface CartData {
            BigDecimal getTotalAmount();

            int getItemCount();

            BigDecimal getShippingAmount();

            String getShippingZip();

            Uri getMerchantImageUri();

            String getInvalidMessage();

            BigDecimal getIcePackAmount();

            boolean isItemsTaxIncluded();

            boolean isShippingToOtherCountry();

            String getMerchantDescription();

            Long getMerchantId();

            String getShippingCountry();

            PurchaseOrder getPurchaseOrder();

            PurchaseOrderFull getPurchaseOrderFull();

            BigDecimal getCouponSubtotalDiscount();

            String getMerchantName();

            boolean isTaxEstimate();

            BigDecimal getSubtotalAmount();

            boolean hasCartItems();

            CartBackend getCart();

            BigDecimal getTaxAmount();

            boolean hasCoupon();

            BigDecimal getCouponShippingDiscount();

            String getShippingMessage();

            String getShippingState();

            boolean isStorefrontAvailable();

            Currency getCurrency();

            PurchasePriceSource getItem(int i);

            boolean isValid();

            Long getCartId();
        }

        /**
         * Lists the per-item values that render reads for each listed item.
         */
        public interface PurchasePriceSource {
            BigDecimal getDiscountedFromTotal();

            int getItemCount();

            Currency getCurrency();

            BigDecimal getItemTotal();

            boolean hasDiscount();

            VintageBackend getVintage();

            boolean isValid();
        }
    }

    /**
     * Shows the server's error message parsed from the response, or generic error text when none
     * is found. If parsing throws, it falls back to the generic snackbar, and it does nothing when
     * activity is null.
     */
    public static void showErrorResponse(FragmentActivity activity, retrofit2.Response response) {
        if (activity != null) {
            try {
                ErrorResponse errorResponse = ErrorParser.parseError(response);
                String message = (errorResponse == null || errorResponse.getError() == null) ? activity.getString(R.string.error) : errorResponse.getError().getMessage();
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            } catch (Exception exception) {
                CartUtils.showErrorSnackbar(activity);
            }
        }
    }

    public static void showErrorSnackbar(FragmentActivity activity) {
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a new bottle count for one item, with the checkout's bottle type and the seen image
     * and vintage, and on success passes on the new cart and tracks the change. Unlike updateCart,
     * an error status or failure never calls onCartUpdated, and the offline path calls no listener
     * method.
     */
    public static void updateCartItemQuantity(final FragmentActivity activity, final CartUpdateListener listener, long cartId, CartItemBackend itemBackend, CheckoutPriceBackend checkout, int count) {
        if (CompatUtils.isNetworkConnected()) {
            listener.onStart2();
            PutCartItem simpleItem = new PutCartItem(checkout.bottle_type_id, count, itemBackend.seen_image, itemBackend.seen_vintage_id);
            androidx.recyclerview.widget.f_2.restInterface().updateCartItem(cartId, itemBackend.id, simpleItem)
                    .enqueue(new retrofit2.Callback<CartBackend>() {
                        @Override
                        public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                            if (activity != null) {
                                if (response.isSuccessful()) {
                                    listener.onCartUpdated(response.body());

                                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_CHANGE_NUMBER_OF_BOTTLES, getCartTrackingParams(response.body()));
                                } else {
                                    showErrorResponse(activity, response);
                                }
                            }
                            listener.onFinish();
                        }

                        @Override
                        public void onFailure(retrofit2.Call<CartBackend> call, Throwable error) {
                            CartUtils.showErrorSnackbar(activity);
                            listener.onFinish();
                        }
                    });
        } else {
            CoreApplication.showNoInternetSnackbar(activity);
        }
    }
}
