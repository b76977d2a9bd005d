/*
 * Holds checkout form state as one Serializable object: customer, payment method, notes, and
 * string maps for billing and shipping fields, extras, field errors and address. Any field type
 * added here must be serializable too.
 */
package checkout3;

import com.soltator.jsonModels.address.Customer;

import java.io.Serializable;
import java.util.HashMap;

import app.addresses.model.PaymentMethod2;

public final class CheckoutData implements Serializable {
    public Customer customer;
    public String shippingAddress;
    public PaymentMethod2 paymentMethod;
    public boolean paymentRequired;
    public String notes;
    public HashMap<String, String> billingFields;
    public HashMap<String, String> shippingFields;
    public HashMap<String, String> extras;
    public HashMap<String, String> fieldErrors;
    public HashMap<String, String> address;
}
