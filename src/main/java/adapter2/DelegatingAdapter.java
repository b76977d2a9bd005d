/*
 * A final RecyclerView adapter whose every listed callback forwards to the delegate field and
 * returns the delegate's result unchanged. Because it also implements DelegateAdapter, one
 * DelegatingAdapter can serve as another's delegate.
 */
package adapter2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegatingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements DelegateAdapter<VH> {
    /**
     * Must be assigned before the RecyclerView calls any method, since each forward dereferences
     * it; reassigning it alone triggers no adapter notification.
     */
    public DelegateAdapter<VH> delegate;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        delegate.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        delegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }
}
