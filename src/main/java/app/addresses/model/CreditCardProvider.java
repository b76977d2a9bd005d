/*
 * Card payment method. createCardSource builds a Stripe card source from the shipping fields of a
 * checkout request, mapping each address part through the address format, and reports through
 * CreditCardSourceCallback. checkShipping decides whether the prefilled addresses and card data
 * are enough, fetching the billing country's format when the billing and shipping countries
 * differ. startPayment hands over the purchase order without any Stripe call, so it relies on the
 * addresses checkShipping set earlier.
 */
package app.addresses.model;

import android.content.Context;
import android.net.Uri;

import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.SourceParams;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import address.BillingPaymentListener;
import checkout.CartCallback;
import checkout3.CheckoutData;
import app.checkout2.AddressFormBuilder;
import app.network3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;

public final class CreditCardProvider extends PaymentMethod2 {
    public static String TAG3 = CreditCardProvider.class.getSimpleName();

    public CreditCardProvider() {
        super(R.string.credit_card, R.drawable.unknown_card);
    }

    /**
     * Each value is looked up in request.shippingFields under the key findFieldKeyForMapping
     * returns for that mapping, so the same code serves any country layout. cardParams is changed
     * in place with name, currency and address before the source is requested.
     */
    public static void createCardSource(Stripe stripe, String currency, CheckoutData request, AddressFormat addressFormat, CardParams cardParams, BillingPaymentListener listener) {
        final String orderName = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.NAME));
        final String orderCountryCode = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.COUNTRY_CODE));
        final String orderState = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STATE));
        final String orderStreet = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET));
        final String orderStreet2 = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET2));
        final String orderCity = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.CITY));
        final String orderPostalCode = request.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.POSTAL_CODE));

        cardParams.setName(orderName);
        cardParams.setCurrency(currency);

        // The address attached to the card is built from the shipping fields; no separate billing
        // map is read here.
        Address address = new Address.Builder()
                .setLine1(orderStreet)
                .setLine2(orderStreet2)
                .setCity(orderCity)
                .setState(orderState)
                .setPostalCode(orderPostalCode)
                .setCountry(orderCountryCode)
                .build();
        cardParams.setAddress(address);
        stripe.createSource(
                SourceParams.createCardParams(cardParams),
                new CreditCardSourceCallback(request, listener)
        );
    }

    @Override
    public final void checkShipping(BigDecimal totalAmount, Coupon coupon, String cartId, Long currency, final AddressFormat addressFormat, final PaymentCallback callback) {
        storeParams(totalAmount, coupon, cartId, currency);

        // A billing and a shipping prefill object are both required; if either is missing the
        // result is false and nothing more is checked.
        if (addressFormat.prefill != null
                && addressFormat.prefill.getBilling() != null
                && addressFormat.prefill.getShipping() != null) {
            purchaseOrder.payment.fullAddress = addressFormat.prefill.getBilling().address;
            purchaseOrder.shipping.fullAddress = addressFormat.prefill.getShipping().address;
        } else {
            callback.onResult(this, false);
            return;
        }

        String countryCodeBilling = null;
        String countryCodeShipping = null;
        // The address maps inside may still be null, so each country lookup guards for that. A
        // missing country leaves the code null and sends the method down the branch for differing
        // countries.
        if (addressFormat.prefill.getBilling().address != null && addressFormat.prefill.getBilling().address.containsKey("country")) {
            countryCodeBilling = addressFormat.prefill.getBilling().address.get("country");
        }
        if (addressFormat.prefill.getShipping().address != null && addressFormat.prefill.getShipping().address.containsKey("country")) {
            countryCodeShipping = addressFormat.prefill.getShipping().address.get("country");
        }

        // Both countries are matching
        if (countryCodeBilling != null && countryCodeBilling.equals(countryCodeShipping)) {
            callback.onResult(this, app.checkout2.AddressFormBuilder.isPrefillComplete(addressFormat) && app.checkout2.AddressFormBuilder.hasCardPrefill(addressFormat));
        } else {
            // Countries differ: billing is validated against the billing country's format
            if (app.checkout2.AddressFormBuilder.isShippingPrefillValid(addressFormat) && app.checkout2.AddressFormBuilder.hasCardPrefill(addressFormat)) {
                // The billing format is fetched only after the shipping prefill and the card
                // prefill pass, so a failing shipping address or a missing card answers false with
                // no network call.
                UserSession.getServiceClient().getRestInterface().getAddressFormat(countryCodeBilling).enqueue(new Callback<AddressFormat>() {
                    @Override
                    public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onResult(CreditCardProvider.this, false);
                            return;
                        }
                        // Use the fields as source of chosen mapping
                        addressFormat.fields = response.body().fields;

                        // The result now depends only on the billing address, checked against the
                        // billing country's fields that were just stored in the caller's
                        // addressFormat.
                        callback.onResult(CreditCardProvider.this, app.checkout2.AddressFormBuilder.isBillingPrefillValid(addressFormat));
                    }

                    @Override
                    public void onFailure(Call<AddressFormat> call, Throwable t) {
                        callback.onResult(CreditCardProvider.this, false);
                    }
                });
            } else {
                callback.onResult(this, false);
            }
        }
    }

    @Override
    public final void handleRedirect(Uri data, PurchaseOrderFull purchaseOrderFull) {
        // Only redirects whose URI text contains "billing" refresh the cart; other redirects do
        // nothing.
        if (data.toString().contains("billing")) {
            refreshCart();
        }
    }


    @Override
    public final void startPayment(CartCallback callback, Context context) {
        // No Stripe call is made here; the order passed on is the one checkShipping filled with
        // the prefilled addresses.
        callback.onOrderReady(purchaseOrder);
    }
}
