/*
 * List section with at most one row, a loading indicator, inside a multi-type recycler adapter.
 * The atomic loading flag decides the row count, 1 or 0, and setLoadingVisible flips it and tells
 * the parent adapter that the row was inserted or removed.
 */
package app.search2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeRecyclerAdapter;
import adapter.DataBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import soltator.web.app.R;

public final class LoadingFooterAdapter extends DataBinder<RecyclerView.ViewHolder> {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final Context context;

    public LoadingFooterAdapter(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, Context context2) {
        super(multiTypeRecyclerAdapter);
        this.context = context2;
    }

    /**
     * compareAndSet turns repeated calls with the same value into no-ops, so the parent is
     * notified only on a real change and never gets two inserts or two removes for the single row.
     */
    public final void setLoadingVisible(boolean z) {
        synchronized (this) {
            if (z) {
                synchronized (this) {
                    if (this.loading.compareAndSet(false, true)) {
                        notifyItemInsertedAt(0);
                    }
                }
            } else {
                synchronized (this) {
                    if (this.loading.compareAndSet(true, false)) {
                        notifyItemRemovedAt(0);
                    }
                }
            }
        }
    }

    @Override
    public final int getCount() {
        return this.loading.get() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new LoadingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.explore_results_loading, viewGroup, false));
    }

    /**
     * Nothing to bind, since the loading row shows no item data.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
