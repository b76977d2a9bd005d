/*
 * Opens the shopping cart screen for one cart when the view is tapped, using the owning adapter's
 * host activity both to build the intent and to start it.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class CartClickListener implements View.OnClickListener {

    public final VintageDetailsAdapter owner;
    public final CartBackend cart;

    public CartClickListener(VintageDetailsAdapter owner, CartBackend cart) {
        this.owner = owner;
        this.cart = cart;
    }

    @Override
    public final void onClick(View v) {

        Intent cartIntent = new Intent(owner.host.getActivity(), ShoppingCartActivity.class);
        // The new screen learns which cart to show only from this id extra.
        cartIntent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
        owner.host.getActivity().startActivity(cartIntent);
    }
}
