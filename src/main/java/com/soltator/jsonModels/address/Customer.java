package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The stored payment card of a customer: brand, expiry and last four digits.
 */
public class Customer implements Serializable {
    public String brand;
    public int expMonth;
    public int expYear;
    public String last4;
    public String stripePaymentMethodId;
    public PaymentMethod stripePaymentMethodType;
}
