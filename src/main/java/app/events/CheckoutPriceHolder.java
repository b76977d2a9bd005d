package app.events;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

/**
 * Pairs a long id with a checkout price.
 */
public final class CheckoutPriceHolder {

    public final long id;
    public final CheckoutPriceBackend checkoutPrice;

    public CheckoutPriceHolder(long id, CheckoutPriceBackend checkoutPriceBackend) {
        this.id = id;
        this.checkoutPrice = checkoutPriceBackend;
    }
}
