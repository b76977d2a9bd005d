/*
 * Callback that receives the shopping cart fragment that was selected.
 */
package app.callbacks3;

import com.soltator.marketsection.ShoppingCartFragment;

public interface ShoppingCartListener {
    void onShoppingCartSelected(ShoppingCartFragment shoppingCartFragment);
}
