/*
 * Shows an ice-pack row through an IcePackBinder. run reports success at once without loading
 * anything. createViewHolder inflates item_ice_pack_rounded and lets the binder attach listeners,
 * and bindViewHolder delegates binding to the same binder. binder must be assigned before either
 * view method runs.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.checkout2.IcePackBinder;

import adapter.AdapterGroup;

import com.soltator.marketsection.R;

public final class IcePackBand extends VintageBinderBase {
    public IcePackBinder binder;

    public IcePackBand(final AdapterGroup adapterGroup) {
        super(adapterGroup);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        this.binder.bindViewHolder((IcePackBinder.IcePackViewHolder)viewHolder);
    }

    @Override
    public final void run(final SimpleCallback simpleCallback) {
        this.setListener(simpleCallback);
        // There is nothing to fetch, so success is reported immediately after the listener is set.
        this.notifySuccess();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        final IcePackBinder binder = this.binder;
        final int layoutRes = R.layout.item_ice_pack_rounded;
        binder.getClass();
        final IcePackBinder.IcePackViewHolder icePackViewHolder = new IcePackBinder.IcePackViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, layoutRes, viewGroup, false));
        binder.bindListeners(icePackViewHolder);
        return icePackViewHolder;
    }
}
