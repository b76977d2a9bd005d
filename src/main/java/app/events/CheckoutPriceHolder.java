/*
 * Pairs a long id with a backend checkout price; both fields are final and set only by the
 * constructor.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class CheckoutPriceHolder {

    public final long id;
    public final CheckoutPriceBackend price;

    public CheckoutPriceHolder(long id, CheckoutPriceBackend checkoutPriceBackend) {
        this.id = id;
        this.price = checkoutPriceBackend;
    }
}
