/*
 * Tells RecyclerView's DiffUtil how two cart snapshots differ: rows match when their items share
 * an id, and a matched row counts as unchanged only when its bottle_count is equal. Both row
 * lookups go through CartAdapter.getCartItemAt on each cart's items list. A null cart or a null
 * items list reports size 0, so DiffUtil never asks about positions in it.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;

public final class CartDiffCallback extends DiffUtil.Callback {
    public final CartAdapter adapter;
    public final CartBackend oldCart;
    public final CartBackend newCart;

    public CartDiffCallback(CartAdapter adapter, CartBackend oldCart, CartBackend newCart) {
        this.adapter = adapter;
        this.oldCart = oldCart;
        this.newCart = newCart;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ArrayList<CartItemBackend> items = this.oldCart.items;
        CartItemBackend oldItem = CartAdapter.getCartItemAt(oldPosition, items);
        items = this.newCart.items;
        CartItemBackend newItem = CartAdapter.getCartItemAt(newPosition, items);
        // Only bottle_count is compared, so a change to any other field of a matched item produces
        // no change notification for its row.
        return oldItem.bottle_count == newItem.bottle_count;
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ArrayList<CartItemBackend> items = this.oldCart.items;
        CartItemBackend oldItem = CartAdapter.getCartItemAt(oldPosition, items);
        items = this.newCart.items;
        CartItemBackend newItem = CartAdapter.getCartItemAt(newPosition, items);
        return oldItem.id == newItem.id;
    }

    @Override
    public int getNewListSize() {
        if((this.newCart) != null && (this.newCart.items) != null) {
            return this.newCart.items.size();
        }

        return 0;
    }

    @Override
    public int getOldListSize() {
        if((this.oldCart) != null && (this.oldCart.items) != null) {
            return this.oldCart.items.size();
        }

        return 0;
    }
}
