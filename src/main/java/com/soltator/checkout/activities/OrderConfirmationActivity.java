/*
 * Shows the screen a user sees after placing an order. onCreate reads the purchase order, cart id,
 * checkout data and address format from the launching intent. It finishes at once if there is no
 * purchase order, and it redirects to the main and order-history screens when the resolved cart's
 * id doesn't match. Otherwise it records the order time, drops the cart from CartManager, fills
 * the summary, pickup, address and merchant sections, and logs an analytics event. SubscribeTask
 * runs a check off the main thread and, if it passes, reveals and binds the offer-subscription
 * band.
 */
package com.soltator.checkout.activities;

import app.util2.AppConfig;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;
import app.util2.ParticleAnimationFactory;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.FetchUserSegmentsWorker;

import checkout.OrderConfirmationClickListener;

import app.analytics.AnalyticsTracker;
import app.checkout2.CheckoutAddressSection;
import app.checkout2.GooglePayHelper;
import app.checkout2.MerchantSectionController;

import checkout3.CheckoutData;


import databinding.ActivityOrderConfirmationBinding;

import app.dates.DateUtils2;

import pickup.PickupPointSection;

import analytics.Analytics;

import app.util2.CartManager;
import app.util2.CartSummaryAdapter;
import app.util2.CartUtils;
import app.util2.FacebookInviteHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import app.checkout2.CartAnalytics;

public class OrderConfirmationActivity extends BaseActivity {
    public final AppConfig appConfig = AppConfig.getInstance();

    public CheckoutData addressIntentData;
    public AddressFormat addressFormat;
    public CartBackend cart;

    /**
     * Declared here but not read anywhere in this class.
     */
    public static final int ZERO_VALUE = 0;
    public ActivityOrderConfirmationBinding binding;

    public PurchaseOrderFull purchaseOrder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOrderConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The segments fetch is keyed by the current user id. It is enqueued under a fixed name
        // with WorkManager's REPLACE policy, so an earlier pending fetch under that name is
        // replaced rather than run alongside.
        Data userSegmentsData = new Data.Builder().putLong("user_id", CoreApplication.getUserId()).build();
        ConnectedWorker.enqueueWorker("queue_user_segments", userSegmentsData, FetchUserSegmentsWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);

        // The -1 survives only when there are no extras at all. Bundle.getLong returns 0 for a
        // missing key, so extras without a cart id give 0.
        long cartId = -1;
        Bundle arguments = getIntent().getExtras();
        // With no extras, addressIntentData and addressFormat stay null. purchaseOrder also stays
        // null in that case, so the early return below is reached before either is used.
        if (arguments != null) {
            purchaseOrder = (PurchaseOrderFull) arguments.getSerializable("purchase_order_full");
            cartId = arguments.getLong("ARG_SHOPPING_CART_ID");

            if (getIntent().hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                addressIntentData = (CheckoutData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            } else {
                addressIntentData = new CheckoutData();
            }

            if (getIntent().hasExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE")) {
                addressFormat = (AddressFormat) getIntent().getSerializableExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
            } else {
                addressFormat = new AddressFormat();
            }
        }

        if (purchaseOrder == null) {
            // if we receive a null purchase order, just finish this activity immediately as we can't show the confirmation screen
            supportFinishAfterTransition();
            return;
        }

        // This must come after the null check, since it dereferences purchaseOrder.created_at.
        preferences.edit().putLong("LAST_ORDER_CREATED_AT_IN_MILLIS", purchaseOrder.created_at.getTime()).apply();

        // A cart passed in the intent wins over the stored one; the stored cart is looked up by
        // cartId only when no cart was passed.
        if (getIntent().hasExtra("ARG_CART_BACKEND")) {
            cart = (CartBackend) getIntent().getSerializableExtra("ARG_CART_BACKEND");
        } else {
            cart = CartManager.findCartById(cartId);
        }

        // A cart whose id differs from the requested one is not shown. The user lands on the order
        // history, stacked above a fresh main screen in a cleared task.
        if (cart.id != cartId) {
            Intent mainActivityIntent = new Intent();
            mainActivityIntent.setClassName(this, "com.soltator.activities.MainActivity");
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Intent orderHistoryIntent = new Intent();
            orderHistoryIntent.setClassName(this, "com.soltator.marketsection.activities.OrderHistoryActivity");
            startActivities(new Intent[]{mainActivityIntent, orderHistoryIntent});

            supportFinishAfterTransition();
            return;
        }

        // post defers the confetti until after onCreate has returned and the container is
        // attached.
        binding.confettiContainer.post(() -> new ParticleAnimationFactory().createConfettiAnimation(OrderConfirmationActivity.this, binding.confettiContainer, 1).animate());

        // Removal happens only after the id check has passed, so a mismatch redirect leaves the
        // stored cart in place.
        CartManager.removeCart(cartId);

        // Subtotal, ships-to, shipping-message and clickable-shipping display are all turned off
        // for this read-only summary.
        CartUtils.CartSummaryViewHolder v = new CartUtils.CartSummaryViewHolder(this, findViewById(R.id.cart_summary));
        v.showSubtotal = false;
        v.showMerchantShipsTo = false;
        v.showShippingMessage = false;
        v.clickableShipping = false;
        // A rendering failure is logged to analytics instead of crashing the confirmation screen.
        try {
            v.render(new CartSummaryAdapter(v, cart, this.purchaseOrder), true, false);
        } catch (Exception e) {
            Analytics.getInstance().logException(e);
        }

        // Html.fromHtml lets the string resources carry markup such as bold around the order id
        // and email.
        binding.orderNumber.setText(Html.fromHtml(getString(R.string.your_order_number_is_bold, purchaseOrder.id)));
        binding.email.setText(Html.fromHtml(getString(R.string.your_will_receive_an_email_order_confirmation, purchaseOrder.shipping.email)));
        binding.contact.setOnTextClickedListener(new OrderConfirmationClickListener(this));
        binding.contact.setText(R.string.if_you_have_any_questions_support);

        // The total bottle count serves both as the quantity that picks the plural form and as the
        // format argument. For example, items with bottleCount 2 and 4 give 6; null items give 0.
        binding.addCellarTitle.setText(getResources().getQuantityString(R.plurals.order_confirmation_add_cellar_title, purchaseOrder.items == null ? 0 : purchaseOrder.items.stream().mapToInt(item -> item.bottleCount).sum(), purchaseOrder.items == null ? 0 : purchaseOrder.items.stream().mapToInt(item -> item.bottleCount).sum()));

        // Both buttons open PersonalInfoActivity with the same arguments: a new User and -1
        // placeholders.
        binding.addCellar.setOnClickListener(view -> {
            PersonalInfoActivity.startMeActivityForResult(OrderConfirmationActivity.this, new User(), -1, false, -1);
        });

        binding.returnProfile.setOnClickListener(view -> {
            PersonalInfoActivity.startMeActivityForResult(OrderConfirmationActivity.this, new User(), -1, false, -1);
        });

        // Participate in band offers
        final View bandOffersSubscribe = findViewById(R.id.band_offers_subscribe);

        // The view is passed so the task can reveal it later. The task keeps it only through a
        // weak reference.
        new SubscribeTask(bandOffersSubscribe, purchaseOrder).execute();

        new PickupPointSection(this.cart, findViewById(R.id.content_local_pickup));

        CheckoutAddressSection addressSection = new CheckoutAddressSection(this, this.cart.shipping_country, this.cart.currency.getCurrencyCode(), this.cart, null, addressFormat, findViewById(R.id.content_delivery_payment), addressIntentData, null, false, appConfig);
        // Delivery instructions stay visible unless the intent explicitly asks to hide them.
        addressSection.instructionsHidden = getIntent().getBooleanExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", false);
        // updateViews is called only after instructionsHidden is set, so the flag is already in
        // effect when the section is drawn.
        addressSection.updateViews(false);

        new MerchantSectionController(this, cart, findViewById(R.id.content_merchant_section)).bind();

        // These defaults are what gets logged when the order has no carrier. Shipping price stays
        // null when either the carrier or its cart_total is missing.
        String carrierDisplayName = "";
        String shippingOption = "";
        long estimatedDeliveryTimeMin = 0L;
        long estimatedDeliveryTimeMax = 0L;
        BigDecimal shippingPrice = null;

        if (purchaseOrder.carrier != null) {
            carrierDisplayName = purchaseOrder.carrier.carrierDisplayName;
            shippingOption = purchaseOrder.carrier.service_type;
            // Promised delivery dates are turned into hour counts with DateUtils2.hoursUntil for
            // the min/max analytics fields.
            estimatedDeliveryTimeMin = DateUtils2.hoursUntil(purchaseOrder.carrier.promisedDeliveryDateFrom);
            estimatedDeliveryTimeMax = DateUtils2.hoursUntil(purchaseOrder.carrier.promisedDeliveryDateTo);
            shippingPrice = purchaseOrder.carrier.cart_total != null ? purchaseOrder.carrier.cart_total.shipping_amount : null;
        }

        // Track Order Confirmation
        CartAnalytics.logCartEvent(cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SHOW_ORDER_CONFIRMATION_SCREEN,
                "Existing customer", GooglePayHelper.hasPurchaseOrders(),
                "Order id", purchaseOrder.id,
                "Currency code", purchaseOrder.currency_code.getCurrencyCode(),
                "Items total sum", purchaseOrder.items_total_sum,
                "Items shipping sum", purchaseOrder.items_shipping_sum,
                "Items tax sum", purchaseOrder.items_tax_sum,
                "Shipping Option", purchaseOrder.allows_shipping_upgrade,
                "Coupon code", cart.coupon_discount != null ? cart.coupon_discount.code : "",
                "Coupon message", cart.coupon_discount != null ? cart.coupon_discount.message : "",
                "Coupon subtotal_amount", cart.coupon_discount != null ? cart.coupon_discount.subtotal_amount : "",
                "Coupon shipping_amount", cart.coupon_discount != null ? cart.coupon_discount.shipping_amount : "",
                "Coupon total_amount", cart.coupon_discount != null ? cart.coupon_discount.total_amount : "",
                "Payment method", addressIntentData.paymentMethod != null ? getString(addressIntentData.paymentMethod.titleRes) : "",
                "carrier_display_name", carrierDisplayName,
                "shipping_price", shippingPrice,
                "shipping_option", shippingOption,
                "estimated_delivery_time_min_hours", estimatedDeliveryTimeMin,
                "estimated_delivery_time_max_hours", estimatedDeliveryTimeMax);
    }

    /**
     * It is static and holds the view weakly, so a pending task does not keep the activity's view
     * tree alive after the screen is gone.
     */
    public static final class SubscribeTask extends AsyncTask<Void, Void, Boolean> {

        public final WeakReference<View> viewReference;
        public final PurchaseOrderFull order;

        public final FacebookInviteHelper tracker;

        public SubscribeTask(final View view, final PurchaseOrderFull order) {
            // The helper is created with the "Order-confirmation-subscribe" label and three nulls.
            this.tracker = new FacebookInviteHelper("Order-confirmation-subscribe", null, null, null);

            this.viewReference = new WeakReference<>(view);
            this.order = order;
        }

        @Override
        public final Boolean doInBackground(final Void... params) {
            // This runs on a background thread. Its result alone decides whether the band appears.
            return tracker.shouldSendNotice(0);
        }

        @Override
        public final void onPostExecute(final Boolean b) {
            final View view = viewReference.get();
            // The band is bound only when the check passed and the view has not been collected.
            if (b && view != null) {
                // Set current user email
                tracker.pendingEmail = (order != null && order.shipping != null) ? order.shipping.email : null;

                TextInputLayoutWithEditText editText = view.findViewById(R.id.user_email);
                Button button = view.findViewById(R.id.subscribe_button);
                View icon = view.findViewById(R.id.offer_icon);
                View ding = view.findViewById(R.id.ding);
                View confirmation = view.findViewById(R.id.confirmation);

                // Views are bound before the band is shown and animated, so it appears already
                // wired up.
                tracker.bindViews(confirmation, icon, ding, button, editText);

                AnimationUtils.showView(view);
                FacebookInviteHelper.animateBand(icon, ding);
            }
        }
    }
}
