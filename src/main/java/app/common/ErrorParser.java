package app.common;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Which payment types a cart can be paid with at checkout.
 */
public final class ErrorParser {

    /** Payment by card (with the local card schemes and Google Pay that go with it). */
    public static final int PAYMENT_TYPE_CARD = 1;
    /** Payment through PayPal. */
    public static final int PAYMENT_TYPE_PAYPAL = 2;

    private ErrorParser() {
    }

    /**
     * Card payment is open to every cart whose merchant sells here. Other types need the merchant's
     * payment options to name them, and those options carry no types, so they are not offered.
     */
    public static boolean supportsPaymentType(int paymentType, CartBackend cart) {
        if (cart == null || cart.merchant == null) {
            return false;
        }
        return paymentType == PAYMENT_TYPE_CARD;
    }
}
