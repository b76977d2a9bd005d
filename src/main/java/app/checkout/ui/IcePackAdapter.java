/*
 * Shows at most one ice-pack row for a single cart by handing all work to an IcePackBinder created
 * in the constructor. createViewHolder inflates item_ice_pack and lets the binder attach
 * listeners, bindViewHolder lets it fill the row, and getCount decides from the cart whether the
 * row exists.
 */
package app.checkout.ui;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

import app.checkout2.IcePackBinder;

import app.util2.CartManager;
import app.util2.CartUtils;

public final class IcePackAdapter extends DataBinder {
    public final IcePackBinder iceDelegate;

    public IcePackAdapter(MultiTypeRecyclerAdapter recyclerAdapter, Context c, long cartId, final CartUtils.LoadingCallback loadingCallback) {
        super(recyclerAdapter);
        this.iceDelegate = new IcePackBinder(c, cartId, loadingCallback);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        IcePackBinder.IcePackViewHolder icePackViewHolder = (IcePackBinder.IcePackViewHolder) holder;
        // The index is ignored because this section never has more than one row.
        iceDelegate.bindViewHolder(icePackViewHolder);
    }

    @Override
    public final int getCount() {
        IcePackBinder iceDelegate = this.iceDelegate;
        // One row only when the cart supports ice packs and ice packs are available, otherwise
        // zero. The cart is looked up on every call and must exist, or this throws.
        return CartManager.findCartById(iceDelegate.cartId).supportsIcePack() && iceDelegate.isIcePackUnavailable() ? 0
                : CartManager.findCartById(iceDelegate.cartId).supportsIcePack() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        IcePackBinder iceDelegate = this.iceDelegate;
        IcePackBinder.IcePackViewHolder holder = new IcePackBinder.IcePackViewHolder(
                android.support.v4.media.ViewHelper.inflate(parent, R.layout.item_ice_pack, parent, false));
        // Listeners are attached once when the holder is created, not on each bind, so a recycled
        // holder does not collect duplicate handlers.
        iceDelegate.bindListeners(holder);
        return holder;
    }
}
