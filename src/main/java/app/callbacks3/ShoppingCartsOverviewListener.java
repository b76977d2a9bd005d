/*
 * Callback that receives the carts overview fragment that was selected.
 */
package app.callbacks3;

import com.soltator.marketsection.ShoppingCartsOverviewFragment;

public interface ShoppingCartsOverviewListener {
    void onCartsOverviewSelected(ShoppingCartsOverviewFragment shoppingCartsOverviewFragment);
}
