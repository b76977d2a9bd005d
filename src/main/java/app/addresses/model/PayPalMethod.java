/*
 * Implements a redirect-based payment method on top of PaymentMethod2. checkShipping decides
 * whether the address prefill is usable, startPayment adds return and cancel URLs to the inherited
 * purchaseOrder, and handleRedirect acts when the app is reopened through one of those URLs.
 * Success queues a confirmation worker, while a cancel queues a cancellation worker only for the
 * current cart. The purchaseOrder and cart fields from the base class are the state these calls
 * share.
 */
package app.addresses.model;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;


import app.checkout2.AddressFormBuilder;
import app.network3.UserSession;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PayPalPaymentOptions;
import com.soltator.jsonModels.PayPalRedirectUrls;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PayPalCancellationWorker;
import com.soltator.workers.PayPalConfirmationWorker;

import checkout.CartCallback;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayPalMethod extends PaymentMethod2 {

    public static final String APP_REDIRECT_URL = "https://shop.example/app_redirect?url=";

    public PayPalMethod() {
        super(R.string.paypal, R.drawable.paypal);
    }

    @Override
    public final void checkShipping(BigDecimal total, Coupon coupon, String confirmUrl, Long cartId, final AddressFormat addressFormat, final PaymentCallback callback) {
        // Runs before any early return, so the confirm URL and total reach purchaseOrder even when
        // the result is false.
        storeParams(total, coupon, confirmUrl, cartId);

        Prefill prefill = addressFormat.prefill;

        // With no prefill there is nothing to validate, so the callback reports not ready at once.
        if (prefill == null) {
            callback.onResult(this, false);
            return;
        }

        // Replaces the empty maps made by the base constructor with the raw address maps, or with
        // null when that side is missing.
        purchaseOrder.payment.fullAddress = prefill.getBilling() != null ? prefill.getBilling().address : null;
        purchaseOrder.shipping.fullAddress = prefill.getShipping() != null ? prefill.getShipping().address : null;

        // A country is read only when the side, its map and a "country" key all exist; otherwise
        // it is null.
        String billingCountry = prefill.getBilling() != null && prefill.getBilling().address != null && prefill.getBilling().address.containsKey("country") ? prefill.getBilling().address.get("country") : null;
        String shippingCountry = prefill.getShipping() != null && prefill.getShipping().address != null && prefill.getShipping().address.containsKey("country") ? prefill.getShipping().address.get("country") : null;

        // When both sides share a country, the loaded format also fits billing, so the full
        // prefill check runs at once. A null billing country always takes the asynchronous branch.
        if (billingCountry != null && billingCountry.equals(shippingCountry)) {
            callback.onResult(this, AddressFormBuilder.isPrefillComplete(addressFormat));
        } else {
            // Load the address format of the billing country before validating the billing prefill
            UserSession.getInstance().getApi().getAddressFormat(billingCountry).enqueue(new Callback<AddressFormat>() {
                @Override
                public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                    AddressFormat newFormat = response.body();
                    // Only the field list is swapped in. A null body keeps the old fields, and the
                    // billing check still runs against them.
                    if (newFormat != null) addressFormat.fields = newFormat.fields;
                    callback.onResult(PayPalMethod.this, AddressFormBuilder.isBillingPrefillValid(addressFormat));
                }

                @Override
                public void onFailure(Call<AddressFormat> call, Throwable throwable) {
                    callback.onResult(PayPalMethod.this, false);
                }
            });
        }
    }

    @Override
    public final void handleRedirect(Uri uri, PurchaseOrderFull purchaseOrderFull) {
        if (uri.toString().contains("paypal-redirect-success")) {
            String purchaseOrderId = purchaseOrderFull.id;

            HashMap input = new HashMap<>();
            input.put("purchase_order_id", purchaseOrderId);
            androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(input).build();
            // The work name is unique per order and uses REPLACE, so a repeated success redirect
            // replaces the queued confirmation instead of adding a second one.
            ConnectedWorker.enqueueWorker("PayPalConfirmationWorker" + purchaseOrderId, inputData, PayPalConfirmationWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);
        }

        if (uri.toString().contains("paypal-redirect-cancel")) {
            String cartIdString = uri.getQueryParameter("cart_id");

            // A missing or non-numeric cart_id makes parseInt throw, and the catch ignores it.
            try {
                int cartId = Integer.parseInt(cartIdString);

                // Cancels only when the redirect's cart_id matches the current cart.
                if (cart.id == cartId) {
                    String orderId = purchaseOrderFull.id;
                    PayPalCancellationWorker.schedule(orderId, purchaseOrderFull.tokens.Cancelled);
                }
            } catch (Exception e) {
                // Invalid cart id, nothing to cancel
            }
        }
    }

    @Override
    public final void startPayment(CartCallback callback, Context context) {
        purchaseOrder.payment.paypal = new PayPalPaymentOptions();
        purchaseOrder.payment.paypal.redirect_urls = new PayPalRedirectUrls();

        String returnUrl = String.format(Locale.US, "shoppayment2://shop.example/paypal-redirect-%s?cart_id=%d", "success", cart.id);
        String cancelUrl = String.format(Locale.US, "shoppayment2://shop.example/paypal-redirect-%s?cart_id=%d", "cancel", cart.id);

        // The app URL is encoded and appended to the https prefix, so the provider receives a web
        // return URL.
        purchaseOrder.payment.paypal.redirect_urls.return_url = APP_REDIRECT_URL + encodeBase64Safe(returnUrl);
        purchaseOrder.payment.paypal.redirect_urls.cancel_url = APP_REDIRECT_URL + encodeBase64Safe(cancelUrl);

        // Passes the filled order to the caller. No network call happens here.
        callback.onOrderReady(purchaseOrder);
    }

    /**
     * URL_SAFE uses - and _ in place of + and /, and NO_WRAP drops line breaks, so the result can
     * sit in a query parameter. Returns null if encoding throws.
     */
    private static String encodeBase64Safe(String string) {
        String encoded = null;

        try {
            byte[] byteArray = string.getBytes(StandardCharsets.UTF_8);
            encoded = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception ignored) {
        }

        return encoded;
    }
}
