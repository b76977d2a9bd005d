/*
 * Connects checkout data to the Stripe SDK. The constructor creates a Stripe client with the
 * publishable key from resources. buildBillingDetails turns the shipping form into Stripe billing
 * details, and confirmSetup confirms a setup intent for a new payment method from the owning
 * activity. The activity is kept because both the key lookup and the confirm flow need it.
 */
package app.checkout2;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.checkout.R;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import checkout3.CheckoutData;

public final class StripePaymentHelper
{
    public final AppCompatActivity activity;
    public final Stripe stripe;

    public StripePaymentHelper(final AppCompatActivity activity) {
        this.activity = activity;
        this.stripe = new Stripe(activity, activity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
    }

    public static PaymentMethod.BillingDetails buildBillingDetails(final AddressFormat addressFormat, final CheckoutData checkoutData) {
        // For each role (state, city, country code, postal code, both street lines, email, name,
        // phone), AddressFormBuilder first finds the form field key mapped to it, then the value
        // is read from shippingFields under that key. Example: if the format maps CITY to a field
        // keyed "town", the city comes from shippingFields.get("town").
        return new PaymentMethod.BillingDetails.Builder().setAddress(new Address.Builder().setState(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STATE))).setCity(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.CITY))).setCountry(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.COUNTRY_CODE))).setPostalCode(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.POSTAL_CODE))).setLine1(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET))).setLine2(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.STREET2))).build()).setEmail(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.EMAIL_ADDRESS))).setName(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.NAME))).setPhone(checkoutData.shippingFields.get(AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.PHONE_NUMBER))).build();
    }

    /**
     * clientSecret is the client secret for the setup intent being confirmed.
     */
    public final void confirmSetup(final PaymentMethodCreateParams paymentMethodCreateParams, final String clientSecret) {
        // Pairing the creation params with the secret lets Stripe create the payment method and
        // confirm the setup intent in one step.
        final ConfirmSetupIntentParams confirmParams = ConfirmSetupIntentParams.create(paymentMethodCreateParams, clientSecret);
        // The global configuration is set with the same key as the client right before confirming;
        // the confirm flow then reports its outcome back to this activity.
        PaymentConfiguration.init(this.activity, this.activity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
        this.stripe.confirmSetupIntent(this.activity, confirmParams);
    }
}
