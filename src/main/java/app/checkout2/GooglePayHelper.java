/*
 * Static helpers for the Google Pay part of checkout and the steps around it. checkReadyToPay and
 * createPaymentDataRequest both build on createCardPaymentMethodJson, so the readiness check and
 * the payment sheet describe the same card method. startPaymentFlow then hands the request to the
 * wallet, and the result returns to the launching activity under request code 4456. After an
 * order, openOrderConfirmation rebuilds the back stack as the main screen plus the confirmation
 * screen and records purchase events. The remaining methods cover checkout analytics, the legal
 * drinking age prompt, field-key lookups in the address format and opening order history.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.stripe.android.GooglePayConfig;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.Field;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import dagger.hilt.EntryPoints;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;
import codes.FieldTypeCodes;
import app.addresses.model.PaymentMethod2;
import app.analytics.FunnelStep;
import app.analytics.SimpleOption;
import app.analytics.AnalyticsTracker;
import app.callbacks.CallbackDispatcher;
import app.dialogs.DialogActionListener;
import app.social.UserUtils;
import checkout3.CheckoutData;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayHelper {

    // region VARS

    public static GooglePayHelper instance;

    // endregion

    // region INTERFACES

    /**
     * Marker interface.
     */
    public interface GooglePayMarker { }


    /**
     * Receives the result of the Google Pay readiness check.
     */
    public interface GooglePayCallback {

        /**
         * Called when the wallet reports that the user can pay with the requested card method.
         */
        void onSuccess();

        /**
         * Called on a false or null readiness answer, or when the wallet raises an ApiException.
         */
        void onFailure();
    }

    // endregion

    // region INIT

    public static GooglePayHelper getInstance() {

        // Created on the first call and reused afterwards. Every method of the class is static, so
        // the instance carries no state.
        if (instance == null) {
            instance = new GooglePayHelper();
        }
        return instance;
    }

    // endregion

    // region Data Methods

    public static void startPaymentFlow(Activity activity, PaymentDataRequest request) {

        // The launching activity's simple class name is saved under ARG_PAYMENT_FLOW_LAUNCHED_FROM
        // before the wallet opens; apply writes it asynchronously.
        CoreApplication.instance.getWineListPreferences().edit().putString("ARG_PAYMENT_FLOW_LAUNCHED_FROM", activity.getClass().getSimpleName()).apply();

        Wallet.WalletOptions.Builder optionsBuilder = new Wallet.WalletOptions.Builder();
        optionsBuilder.setEnvironment(1);
        Wallet.WalletOptions options = optionsBuilder.build();
        // AutoResolveHelper shows the wallet sheet and delivers the outcome to the activity's
        // onActivityResult with request code 4456, so the launching activity must handle that
        // code.
        AutoResolveHelper.resolveTask(Wallet.getPaymentsClient(activity, options).loadPaymentData(request), activity, 4456);
    }

    //region PaymentDataRequest

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return information about the requested payment.
     */
    public static PaymentDataRequest createPaymentDataRequest(
            BigDecimal totalPrice,
            Currency currency,
            String merchantName,
            String gatewayMerchantId)
            throws JSONException {

        // Stripe must provide the TokenizationSpecification
        JSONObject tokenizationSpec = new GooglePayConfig(gatewayMerchantId).getTokenizationSpecification();
        // The returned request asks for API version 2.0, an estimated total in the currency's
        // code, the merchant name, an email and a shipping address. The price comes from
        // BigDecimal.toString, so 12.50 is sent as "12.50". Only this request's card method gets
        // the tokenization spec; the readiness check sends the card method without it.
        JSONObject cardPaymentMethod = createCardPaymentMethodJson();
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpec);
        // Extend the base json with allowed payment methods
        return PaymentDataRequest.fromJson(
                new JSONObject()
                        .put("apiVersion", 2)
                        .put("apiVersionMinor", 0)
                        .put("allowedPaymentMethods", new JSONArray().put(cardPaymentMethod))
                        .put("transactionInfo", new JSONObject()
                                .put("totalPrice", totalPrice.toString())
                                .put("totalPriceStatus", "ESTIMATED")
                                .put("currencyCode", currency.getCurrencyCode())
                        )
                        .put("merchantInfo", new JSONObject()
                                .put("merchantName", merchantName)
                        )
                        .put("emailRequired", true)
                        .put("shippingAddressRequired", true)
                        .toString());
    }

    /**
     * Cards represent a payment method accepted by a merchant and are part of the Google Pay API
     *
     *
     * @return the card payment method as JSON
     */
    public static JSONObject createCardPaymentMethodJson() throws JSONException {

        // A new object is built on each call, so callers can add keys such as
        // tokenizationSpecification without affecting other requests.
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject parameters = new JSONObject();

        JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");
        parameters.put("allowedAuthMethods", allowedAuthMethods);
        JSONArray networkArray = new JSONArray();
        // Six card networks are listed; the same list goes into both the readiness check and the
        // payment request.
        networkArray.put("AMEX").put("DISCOVER").put("INTERAC").put("JCB").put("MASTERCARD").put("VISA");
        parameters.put("allowedCardNetworks", networkArray);
        // require all of the requested billing address fields
        parameters.put("billingAddressRequired", true);
        JSONObject addrParams = new JSONObject();
        addrParams.put("format", "FULL");
        addrParams.put("phoneNumberRequired", true);
        parameters.put("billingAddressParameters", addrParams);
        cardPaymentMethod.put("parameters", parameters);

        return cardPaymentMethod;
    }

    //endregion

    public static void openOrderConfirmation(
            FragmentActivity fragmentActivity,
            CartBackend cartBackend,
            PurchaseOrderBody purchaseOrderBody,
            PurchaseOrderFull purchaseOrder,
            PaymentMethod2 paymentMethod,
            long shoppingCartId,
            CheckoutData addressIntentData,
            @Nullable AddressFormat addressFormat,
            String idempotencyKey,
            boolean tryLoadPendingTasks,
            boolean makeInvisibleDN) {

        // cartBackend and purchaseOrderBody are dereferenced below and must not be null. The
        // confirmation and main screens are addressed by class name, so renaming or moving either
        // activity breaks this launch with no compile error.
        Intent activityIntent = new Intent();
        activityIntent.setClassName(fragmentActivity, "com.soltator.checkout.activities.OrderConfirmationActivity");
        activityIntent.putExtra("purchase_order_full", purchaseOrder);
        activityIntent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
        activityIntent.putExtra("ARG_PAYMENT_METHOD", paymentMethod);
        activityIntent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);
        activityIntent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat);

        if (tryLoadPendingTasks) {
            activityIntent.putExtra("ARG_CART_BACKEND", cartBackend);
        }

        activityIntent.putExtra("ARG_HIDE_DELIVERY_INSTRUCTIONS", makeInvisibleDN);
        activityIntent.putExtra("ARG_SHOPPING_CART_ID", cartBackend.id);
        cartBackend.storeDeliveryInstructions(purchaseOrderBody);

        // Create a new Intent.
        Intent mainActivityIntent = new Intent();
        mainActivityIntent.setClassName(fragmentActivity, "com.soltator.activities.MainActivity");
        // These flags clear the current task, so after startActivities the back stack holds only
        // the main screen with the confirmation on top. Back from the confirmation therefore lands
        // on the main screen.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Start the activity with both intents.
        fragmentActivity.startActivities(new Intent[]{mainActivityIntent, activityIntent});

        // Finish the calling activity.
        fragmentActivity.supportFinishAfterTransition();


        // ANALYTICS

        // PURCHASE event
        CoreApplication.instance.trackEvent(FunnelStep.PURCHASE,
                purchaseOrderBody.seen_total != null ? purchaseOrderBody.seen_total.doubleValue() : null,
                cartBackend.currency != null ? cartBackend.currency.getCurrencyCode() : null,
                new SimpleOption("Quantity", true, String.valueOf(cartBackend.total_bottle_count)),
                new SimpleOption("Revenue", true, String.valueOf(purchaseOrderBody.seen_total)),
                new SimpleOption("Currency", true, String.valueOf(cartBackend.currency)),
                new SimpleOption("Order ID", true, idempotencyKey),
                new SimpleOption("Order Value", true, String.valueOf(cartBackend.subtotal_amount))
        );

        // FIRST_PURCHASE event
        if (UserUtils.getCurrentUser() != null && (UserUtils.getCurrentUser().getPurchase_order_count() == null || UserUtils.getCurrentUser().getPurchase_order_count() == 0)) {
            // Sent in addition to PURCHASE, with the same options, only when the current user's
            // order count reads null or zero at the moment of this call.
            CoreApplication.instance.trackSimpleEvent(FunnelStep.FIRST_PURCHASE,
                    new SimpleOption("Quantity", true, String.valueOf(cartBackend.total_bottle_count)),
                    new SimpleOption("Revenue", true, String.valueOf(purchaseOrderBody.seen_total)),
                    new SimpleOption("Currency", true, String.valueOf(cartBackend.currency)),
                    new SimpleOption("Order ID", true, idempotencyKey),
                    new SimpleOption("Order Value", true, String.valueOf(cartBackend.subtotal_amount))
            );
        }
    }

    /**
     * Asks the wallet whether the user can pay with the card method from
     * createCardPaymentMethodJson, requiring an existing payment method. The answer is reported
     * through callback when the task completes.
     */
    public static void checkReadyToPay(Activity activity, GooglePayCallback callback) {

        Wallet.WalletOptions.Builder optionsBuilder = new Wallet.WalletOptions.Builder();
        optionsBuilder.setEnvironment(1);
        Wallet.WalletOptions options = optionsBuilder.build();
        PaymentsClient wallet = Wallet.getPaymentsClient(activity, options);
        JSONObject isReadyToPayJson = null;

        try {
            isReadyToPayJson = new JSONObject()
                    .put("existingPaymentMethodRequired", true)
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0);

            JSONArray allowedPaymentMethods = new JSONArray();
            allowedPaymentMethods.put(createCardPaymentMethodJson());
            isReadyToPayJson.put("allowedPaymentMethods", allowedPaymentMethods);
        } catch (JSONException e) {
            Log.e("i", "JSONException", e);
            // If building the JSON fails, an empty request object is sent instead.
            isReadyToPayJson = new JSONObject();
        }

        String requestJson = isReadyToPayJson.toString();
        IsReadyToPayRequest request;
        if (requestJson == null) {
            throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        }
        request = IsReadyToPayRequest.fromJson(requestJson);

        Task<Boolean> task = wallet.isReadyToPay(request);
        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(@NonNull Task<Boolean> task) {

                // The analytics tracker is fetched from the application's Hilt entry point only
                // when the answer arrives.
                AnalyticsComponent component = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class);
                final EventTracker tracker = component.eventTracker();

                try {
                    Boolean result = task.getResult(ApiException.class);
                    // Only a non-null true counts as ready. In each branch the Google Pay enabled
                    // property is recorded as 1 or 0 before the callback runs.
                    if (result != null && result) {
                        tracker.trackProperty(1, "Google Pay enabled");
                        tracker.setGooglePayEnabled(1);
                        callback.onSuccess();
                    } else {
                        tracker.trackProperty(0, "Google Pay enabled");
                        tracker.setGooglePayEnabled(0);
                        callback.onFailure();
                    }
                } catch (ApiException exception) {
                    // An ApiException is handled the same way as a negative answer.
                    Log.e("i", "ApiException", exception);
                    tracker.trackProperty(0, "Google Pay enabled");
                    tracker.setGooglePayEnabled(0);
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Walks the codes in order and keeps the first whose regionToDatabaseNamespace string equals
     * oldKey. A null oldKey matches none of them, and any exception during the walk leaves the
     * code at 0.
     */
    public static boolean isPaymentMethodAvailable(String oldKey) {

        int fieldTypeCode = 0;
        try {
            int[] numArr = android.support.v4.media.a_2._values();
            // 19 is used when no code matches the key
            int intValue = 19;
            for (int i : numArr) {
                if (android.support.v4.media.a_2.regionToDatabaseNamespace(i).equals(oldKey)) {
                    intValue = i;
                    break;
                }
            }
            fieldTypeCode = intValue;
        } catch (Exception e) {
            fieldTypeCode = 0;
        }

        // Only a key whose code matches 17 is reported as unavailable. Every other key, including
        // unknown ones, returns true.
        return !FieldTypeCodes.sameCode(17, fieldTypeCode);
    }

    /**
     * Returns the key of a form field whose google_pay external prefills include the given mapping
     * field. Returns null when the format, its fields or a match is missing. Fields are scanned in
     * HashMap order, so if two fields list the same mapping field, which key comes back is not
     * fixed.
     */
    public static String findGooglePayFieldKey(AddressFormat addressFormat, AddressMappingField field) {

        if (addressFormat != null && addressFormat.fields != null) {
            HashMap<String, Field> fields = addressFormat.fields;
            for (Map.Entry<String, Field> formatEntry : fields.entrySet()) {
                if (formatEntry.getValue().external_prefills != null) {
                    for (AddressMappingField googlePayField : formatEntry.getValue().external_prefills.google_pay) {
                        if (field.equals(googlePayField)) {
                            return formatEntry.getKey();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * False when there is no current user or the order count is unknown; true only when the count
     * is above zero.
     */
    public static boolean hasPurchaseOrders() {
        User user = UserUtils.getCurrentUser();
        return user != null && user.getPurchase_order_count() != null && user.getPurchase_order_count() > 0;
    }

    // region CHECKOUT FLOW TRACKING ANALYTICS
    public static void trackCheckoutFlow(CartBackend cartBackend, boolean isGooglePayEnabled) {

        // Both validations are logged as passed. Each spent time is now minus a stored start
        // stamp: a flow started at 1,000 ms and logged at 61,000 ms reports 60,000. A missing
        // stamp defaults to 0, which yields the whole current epoch time. A coupon counts as
        // applied whenever a coupon discount is present.
        CartAnalytics.logCartEvent(cartBackend, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_PLACE_ORDER,
                "Shipping validation", Boolean.TRUE,
                "Billing validation", Boolean.TRUE,
                "Screen - Spent time", (System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("activity_start_time", 0L)),
                "Flow - Spent time", (System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("checkout_flow_start_time", 0L)),
                "Existing customer", hasPurchaseOrders(),
                "Google Pay enabled", isGooglePayEnabled,
                "Coupon applied", cartBackend.coupon_discount != null,
                "Cart total", cartBackend.total_amount,
                "Cart shipping", cartBackend.shipping_amount);
    }
    // endregion

    /**
     * Displays dialog to validate your legal drinking age. If age is already verified (before) the dialog will not be displayed
     *
     * @param activity
     * @param marketCountryCode
     * @param callback          A callback for when either the dialog is confirmed or the age is already confirmed
     */
    public static void requireAgeVerification(FragmentActivity activity, String marketCountryCode, CallbackDispatcher callback) {

        // The age flag is only read here; nothing in this method sets it.
        if (!CoreApplication.instance.getWineListPreferences().getBoolean("pref_key_is_age_verified", false)) {

            int msgId = R.string.i_am_of_legal_drinking_age;

            // The US wording is used only for the exact lowercase code "us".
            if ("us".equals(marketCountryCode)) {
                msgId = R.string.i_am_of_legal_drinking_age_us;
            }

            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
            alert.setTitle(R.string.confirm_your_age);
            alert.setMessage(msgId);
            alert.setPositiveButton(R.string.yes, new DialogActionListener(callback, 7));
            // Without a confirmed legal drinking age the screen asking for it is closed.
            alert.setNegativeButton(R.string.no, (dialog, which) -> activity.supportFinishAfterTransition());

            // Not cancelable
            alert.setCancelable(false);
            // Back presses and taps outside do not dismiss the dialog, so the user must pick one
            // of the two buttons.
            alert.show();

        } else {

            // A null callback is allowed. Otherwise, its first must be the quantity picker and
            // its value a Boolean (pay with Google Pay), or the casts fail.
            if (callback != null) {
                QuantityPickerBottomSheetFragment fragment = (QuantityPickerBottomSheetFragment) callback.first;
                Boolean verified = (Boolean) callback.second;
                QuantityPickerBottomSheetFragment.addToCart(fragment, verified);
            }

        }
    }

    /**
     * Rebuilds the back stack as the main screen with order history above it, clearing the current
     * task, then finishes the caller. Both activities are addressed by class name.
     */
    public static void openOrderHistory(FragmentActivity activity) {

        // Create a new Intent.
        Intent mainActivityIntent = new Intent();
        mainActivityIntent.setClassName(activity, "com.soltator.activities.MainActivity");
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent orderHistoryIntent = new Intent();
        orderHistoryIntent.setClassName(activity, "com.soltator.marketsection.activities.OrderHistoryActivity");

        // Start the activity with both intents.
        activity.startActivities(new Intent[]{mainActivityIntent, orderHistoryIntent});
        // Finish the calling activity.
        activity.supportFinishAfterTransition();

    }

    // endregion
}
