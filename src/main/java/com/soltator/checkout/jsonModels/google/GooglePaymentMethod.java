package com.soltator.checkout.jsonModels.google;

import java.io.Serializable;

/**
 * Gson model of Google Pay's payment data JSON: the payer's email, the shipping address and the
 * payment method's billing address; field names are the JSON keys.
 */
public class GooglePaymentMethod implements Serializable {
    public String email;
    public Address shippingAddress;
    public PaymentMethodData paymentMethodData;

    public static class PaymentMethodData implements Serializable {
        public Info info;
    }

    public static class Info implements Serializable {
        public Address billingAddress;
    }
}
