/*
 * Applies a voucher code to the user's cart for the voucher's country. The voucher arrives as JSON
 * in the input data. The worker fetches all carts, stores them with CartManager, and picks a cart
 * only when exactly one has a shipping country matching the voucher's country code. That cart is
 * put back with the voucher code and its current shipping fields. If the returned cart has a
 * coupon with a code, the stored "active_voucher_code" preference is removed and an auto-applied
 * action is logged, and the updated cart is then passed to CartManager. Every path returns
 * success, so nothing here is retried.
 */
package com.soltator.workers;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.models.VoucherCode;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.result.AppComponent;

import di.ServiceLocator;

import app.util2.SettingsStore;
import app.util2.CartManager;
import app.util2.VoucherReminderManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.network3.UserSession;

import net.ellazo.PreferencesProvider;

import retrofit2.Response;

public class UpdateCartCouponCodeWorker extends ConnectedWorker {
    public UpdateCartCouponCodeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        VoucherCode voucherCode;

        try {
            // Any exception while parsing, such as malformed JSON, leaves voucherCode null, and
            // the work ends without a request. Gson also returns null for a missing string.
            voucherCode = (VoucherCode) new Gson().fromJson(getInputData().getString("voucher_code"), VoucherCode.class);
        } catch (Exception e) {
            voucherCode = null;
        }

        if (voucherCode != null) {

            Response cartResponse = null;
            try {
                // A network error leaves the response null and ends the work without a retry.
                cartResponse = UserSession.getInstance().getRestInterface().getCarts().execute();
            } catch (IOException e) {
                // Do nothing.
            }

            if (cartResponse != null && cartResponse.isSuccessful()) {

                final ArrayList<CartBackend> carts = (ArrayList<CartBackend>) cartResponse.body();
                if (carts != null) {
                    // All fetched carts are stored before one is chosen, even if none ends up
                    // matching.
                    CartManager.setCarts(carts);

                    // See if we can find a single one based on the country.
                    int numberOfCartsWithSameCountry = 0;
                    CartBackend cartBackend = null;

                    // Null or empty shipping countries never match, and the comparison ignores
                    // case, so "us" matches "US".
                    for (CartBackend cart : carts) {
                        if (!TextUtils.isEmpty(cart.shipping_country) && cart.shipping_country.equalsIgnoreCase(voucherCode.getUserCountryCode())) {
                            numberOfCartsWithSameCountry++;
                            cartBackend = cart;
                        }
                    }

                    // Zero or several matches leave no cart chosen. For example, two carts
                    // shipping to the voucher's country give a count of 2, and no update is made.
                    if (numberOfCartsWithSameCountry != 1) {
                        cartBackend = null;
                    }

                    if (cartBackend != null) {

                        // The fetched cart's shipping choices are sent back along with the voucher
                        // code.
                        PutCartBody putCartBody = new PutCartBody(voucherCode.voucherCode,
                                cartBackend.shipping_country,
                                cartBackend.shipping_state,
                                cartBackend.ice_pack,
                                cartBackend.shipping_zip,
                                cartBackend.carrier_service_system_id,
                                cartBackend.pickup_location_id);

                        Response getCartResponse = null;

                        try {
                            getCartResponse = UserSession.getInstance().getRestInterface().updateCart(cartBackend.id, putCartBody, null, null).execute();
                        } catch (IOException e) {
                            // Do nothing
                        }

                        if (getCartResponse != null && getCartResponse.isSuccessful()) {
                            CartBackend updatedCart = (CartBackend) getCartResponse.body();
                            if (updatedCart != null) {
                                Coupon coupon = updatedCart.coupon_discount;
                                // A returned coupon with a non-empty code counts as the voucher
                                // being applied. The stored active voucher code is removed and the
                                // auto-applied action is logged.
                                if (coupon != null && !TextUtils.isEmpty(coupon.code)) {

                                    AppComponent appComponent = (AppComponent) ServiceLocator.getEntryPoint(getApplicationContext(), AppComponent.class);
                                    PreferencesProvider preferencesProvider = (PreferencesProvider) ServiceLocator.getEntryPoint(getApplicationContext(), PreferencesProvider.class);

                                    SettingsStore analysis = appComponent.getResult();
                                    SharedPreferences pref = preferencesProvider.getPreferences();

                                    pref.edit().remove("active_voucher_code").apply();
                                    VoucherReminderManager.logReminderEvent(AnalyticsTracker.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION, voucherCode, null);
                                }

                                // The updated cart is stored even when it came back without a
                                // coupon.
                                CartManager.updateCart(updatedCart);
                            }
                        }

                    }
                }
            }
        }

        return Result.success();
    }

    public static void enqueue(VoucherCode voucherCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("voucher_code", new Gson().toJson(voucherCode));
        Data data = new Data(params);
        Data.toByteArrayInternal(data);
        // This uses enqueueAppend under the fixed name "queue_cart_coupon_code", not the REPLACE
        // path the other workers use.
        ConnectedWorker.enqueueAppend(data, UpdateCartCouponCodeWorker.class, "queue_cart_coupon_code");
    }
}
