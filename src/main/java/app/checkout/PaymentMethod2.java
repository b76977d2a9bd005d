/*
 * Enumerates five payment methods: Google Pay, credit card, iDEAL, giropay and PayPal.
 */
package app.checkout;

public enum PaymentMethod2 {
    GOOGLE_PAY,
    CREDIT_CARD,
    IDEAL,
    GIROPAY,
    PAYPAL
}
