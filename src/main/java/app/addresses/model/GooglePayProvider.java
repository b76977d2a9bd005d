/*
 * Google Pay payment method. checkShipping only stores the order parameters and the address
 * format, then reports the method as usable. handleIntent reads the Google Pay result from the
 * returned intent and asks Stripe for a card source from it, and GooglePaySourceCallback receives
 * the outcome. fillOrderAddresses turns the Google Pay shipping and billing addresses into the
 * order's field maps, using each country's address format fetched synchronously from the server.
 * The static helpers build a readable shipping address and copy address parts into keyed maps.
 */
package app.addresses.model;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.wallet.PaymentData;
import com.stripe.android.Stripe;
import com.stripe.android.model.SourceParams;
import com.soltator.CoreApplication;
import com.soltator.checkout.jsonModels.google.Address;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.views.R;

import converters.JsonUtil;
import app.checkout2.GooglePayHelper;
import app.network3.UserSession;
import retrofit2.Response;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayProvider extends PaymentMethod2 {
    public static final String TAG4 = GooglePayProvider.class.getSimpleName();

    public GooglePayProvider() {
        super(R.string.android_pay, R.drawable.google_pay);
    }

    /**
     * Returns four lines: name, the two street lines, locality with postal code, and country code.
     * Any failure, including a missing payment result or a missing shipping address, is logged and
     * gives null.
     */
    public static String parseShippingAddress(Intent data) {
        PaymentData paymentData = PaymentData.getFromIntent(data);

        JSONObject jOrder;
        try {
            jOrder = new JSONObject(paymentData.toJson());
            GooglePaymentMethod googlePaymentMethod = JsonUtil.fromJson(jOrder.toString(), GooglePaymentMethod.class);
            return googlePaymentMethod.shippingAddress.name + "\n" + googlePaymentMethod.shippingAddress.address1 + " " + googlePaymentMethod.shippingAddress.address2 + "\n" + googlePaymentMethod.shippingAddress.locality + " " + googlePaymentMethod.shippingAddress.postalCode + "\n" + googlePaymentMethod.shippingAddress.countryCode;
        } catch (Exception ex) {
            Log.e(TAG4, "JSONException", ex);
        }
        return null;
    }

    /**
     * Format stored by checkShipping. fillOrderAddresses starts from it and keeps it when the
     * country-specific request fails.
     */
    public AddressFormat addressFormat;

    /**
     * Clears dst first. Then, for every AddressMappingField that the Google Pay helper maps to a
     * key in this format, it writes the matching part of src. Mappings with no key are skipped,
     * and EMAIL_ADDRESS and any other mapping without a case are not written here.
     */
    public static void fillAddressFields(AddressFormat orderAddressFormat, Map<String, String> dst, Address src) {
        dst.clear();

        for (AddressMappingField addressMappingField : EnumSet.allOf(AddressMappingField.class)) {
            String field = GooglePayHelper.findGooglePayFieldKey(orderAddressFormat, addressMappingField);

            if (field != null) {
                switch (addressMappingField) {
                    case CITY:
                        putField(field, src.locality, dst);
                        break;
                    case COUNTRY_CODE:
                        putField(field, src.countryCode, dst);
                        break;
                    case STATE:
                        putField(field, src.administrativeArea, dst);
                        break;
                    case STREET:
                        putField(field, src.address1, dst);
                        break;
                    case STREET2:
                        putField(field, src.address2 + src.address3, dst);
                        break;
                    case NAME:
                        putField(field, src.name, dst);
                        break;
                    case POSTAL_CODE:
                        putField(field, src.postalCode, dst);
                        break;
                    case PHONE_NUMBER:
                        putField(field, src.phoneNumber, dst);
                        break;
                }
            }

        }
    }

    /**
     * When two mappings share one key, their values are joined with a space. For example, a key
     * used by both STREET and STREET2 first gets "Main 1" and then "Main 1 Apt 4".
     * fillAddressFields clears dst first, so values are joined only within a single fill.
     */
    public static void putField(String key, String value, Map<String, String> dst) {
        if (dst.containsKey(key)) {
            dst.put(key, dst.get(key) + " " + value);
        } else {
            dst.put(key, value);
        }
    }

    @Override
    public final void checkShipping(BigDecimal totalAmount, Coupon coupon, String cartId, Long currency, AddressFormat addressFormat, PaymentCallback callback) {
        storeParams(totalAmount, coupon, cartId, currency);

        this.addressFormat = addressFormat;

        // Google Pay gets no address check at this point; the addresses arrive later in the Google
        // Pay result.
        callback.onResult(this, true);
    }

    @Override
    public final void handleIntent(Intent data) {
        PaymentData paymentData = PaymentData.getFromIntent(data);

        // A missing payment result ends the flow silently, and a JSONException is only logged; no
        // callback is told in either case.
        if (paymentData == null) {
            return;
        }

        JSONObject jOrder;
        try {
            jOrder = new JSONObject(paymentData.toJson());

            // handleIntent receives no Context, so the application instance serves as the context
            // for the Stripe client.
            Stripe stripe = new Stripe(CoreApplication.instance, CoreApplication.instance.getString(R.string.STRIPE_PUBLISHABLE_KEY));
            stripe.createSource(
                    SourceParams.createCardParamsFromGooglePay(jOrder),
                    new GooglePaySourceCallback(this, jOrder)
            );

        } catch (JSONException e) {
            Log.e(TAG4, "JSONException", e);
        }
    }

    @Override
    public final void handleRedirect(Uri data, PurchaseOrderFull purchaseOrderFull) {
        if (data.toString().contains("billing")) {
            refreshCart();
        }
    }


    @Override
    public final Long getCartId() {
        return cartId;
    }

    /**
     * Blocks on Retrofit execute() calls, so it must run off the Android main thread.
     * orderAddressFormat starts as the stored format and is replaced only by a successful
     * response.
     */
    public final void fillOrderAddresses(GooglePaymentMethod googlePaymentMethod, PurchaseOrderBody purchaseOrder) {

        AddressFormat orderAddressFormat = addressFormat;

        try {
            Response<AddressFormat> response =
                    UserSession.getServiceClient().getRestInterface().getAddressFormat(googlePaymentMethod.shippingAddress.countryCode).execute();
            if (response.isSuccessful()) {
                orderAddressFormat = response.body();
            }
        } catch (IOException e) {
            // Fallback to default
        }

        {   // Fill shipping and billing addresses

            // The billing format defaults to the shipping one and is fetched separately only when
            // Google Pay supplied a billing address.
            AddressFormat addressFormatBilling = orderAddressFormat; // Fallback to same as shipping
            if (googlePaymentMethod.paymentMethodData != null
                    && googlePaymentMethod.paymentMethodData.info != null
                    && googlePaymentMethod.paymentMethodData.info.billingAddress != null) {
                try {
                    Response<AddressFormat> response =
                            UserSession.getServiceClient().getRestInterface().getAddressFormat(googlePaymentMethod.paymentMethodData.info.billingAddress.countryCode).execute();
                    if (response.isSuccessful()) {
                        addressFormatBilling = response.body();
                    }
                } catch (IOException e) {
                    // Fallback to same as shipping
                }
            }


            fillAddressFields(orderAddressFormat, purchaseOrder.shipping.fullAddress, googlePaymentMethod.shippingAddress);

            String emailField = GooglePayHelper.findGooglePayFieldKey(orderAddressFormat, AddressMappingField.EMAIL_ADDRESS);
            // The email goes under the EMAIL_ADDRESS key of the shipping format, and the billing
            // map below reuses that same key.
            purchaseOrder.shipping.fullAddress.put(emailField, googlePaymentMethod.email);


            if (googlePaymentMethod.paymentMethodData != null
                    && googlePaymentMethod.paymentMethodData.info != null
                    && googlePaymentMethod.paymentMethodData.info.billingAddress != null) {
                fillAddressFields(addressFormatBilling, purchaseOrder.payment.fullAddress, googlePaymentMethod.paymentMethodData.info.billingAddress);
                purchaseOrder.payment.fullAddress.put(emailField, googlePaymentMethod.email);

                purchaseOrder.shipping.fullAddress.put(GooglePayHelper.findGooglePayFieldKey(addressFormatBilling, AddressMappingField.PHONE_NUMBER), googlePaymentMethod.paymentMethodData.info.billingAddress.phoneNumber);
            }else{
                // Without a billing address, the payment map becomes the same map object as the
                // shipping one, so a later change to either shows in both.
                purchaseOrder.payment.fullAddress = purchaseOrder.shipping.fullAddress;
            }
        }
    }
}
