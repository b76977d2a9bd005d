/*
 * Groups a backend cart item, its checkout price and an int quantity in final fields, so a
 * receiver gets all three as one object.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public final class CartCheckout {

    public final CartItemBackend cartItem;
    public final CheckoutPriceBackend checkoutPrice;
    public final int quantity;

    public CartCheckout(CartItemBackend cartItemBackend, CheckoutPriceBackend checkoutPriceBackend, int count) {
        this.cartItem = cartItemBackend;
        this.checkoutPrice = checkoutPriceBackend;
        this.quantity = count;
    }
}
