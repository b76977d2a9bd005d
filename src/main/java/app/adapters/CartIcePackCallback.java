/*
 * Fills the loading and completion callbacks for a single cart's ice-pack band on the carts
 * overview. A loading change asks CartUtils to update the cart. The listener passed to CartUtils
 * sends the new cart and the progress on and off states to the overview fragment. Completion opens
 * the ice-pack info screen for this cart. Both paths cast the adapter's listener to
 * ShoppingCartsOverviewFragment, so that cast must succeed.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.util2.CartUtils;

public final class CartIcePackCallback implements CartUtils.LoadingCallback {

    public final CartOverviewAdapter adapter;
    public final CartBackend cart;

    public CartIcePackCallback(CartOverviewAdapter cartOverviewAdapter, CartBackend cart) {
        this.adapter = cartOverviewAdapter;
        this.cart = cart;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The loading flag is passed on to CartUtils.updateCart together with the cart.
        CartUtils.updateCart(adapter.activity, new CartUtils.CartUpdateListener() {
            @Override
            public void onCartUpdated(CartBackend cart) {
                ((ShoppingCartsOverviewFragment) adapter.listener).updateCart(cart);
            }

            @Override
            public void onStart2() {
                ((ShoppingCartsOverviewFragment) adapter.listener).progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                ((ShoppingCartsOverviewFragment) adapter.listener).progressContainer.setVisibility(View.GONE);
            }
        }, cart, loading, false);
    }

    @Override
    public void onComplete() {
        CartOverviewAdapter.CartOverviewListener listener = adapter.listener;
        long id = cart.id;
        ShoppingCartsOverviewFragment shoppingCartsOverviewFragment = (ShoppingCartsOverviewFragment) listener;
        Intent intent = new Intent(shoppingCartsOverviewFragment.getActivity(), IcePackInfoActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", id);
        // Request code 1006 lets the fragment pick out this activity's result from its other
        // results.
        shoppingCartsOverviewFragment.startActivityForResult(intent, 1006);
    }
}
