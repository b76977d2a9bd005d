/*
 * Immutable holder of one int count, fixed by the constructor.
 */
package app.events;

public final class CartUpdateEvent {
    public final int cartCount;

    public CartUpdateEvent(int cartCount) {
        this.cartCount = cartCount;
    }
}
