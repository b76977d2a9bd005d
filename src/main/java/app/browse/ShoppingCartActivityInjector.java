/*
 * Declares the single method that injects dependencies into a given ShoppingCartActivity.
 */
package app.browse;

import com.soltator.marketsection.activities.ShoppingCartActivity;

public interface ShoppingCartActivityInjector {
    void injectShoppingCartActivity(ShoppingCartActivity shoppingCartActivity);
}
