/*
 * Connects RecyclerView's adapter callbacks to DataBinder objects. Subclasses supply two mappings:
 * view types to binders, and adapter positions to positions inside a binder. The final create and
 * bind methods only delegate through those mappings.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Multi Type RecyclerView Adapter interface for combining multiple data binders.
 */
@SuppressWarnings("rawTypes")
public abstract class MultiTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract int getAdapterPosition(DataBinder binder, int localBinderPosition);

    public abstract void notifyBinderItemChanged(DataBinder binder, int binderItemCount);

    public abstract void notifyBinderRangeInserted(DataBinder binder, int positionStart, int itemCount);

    public abstract void notifyBinderItemRemoved(DataBinder binder, int positionStart);

    public abstract int getLocalPosition(int adapterPosition);

    public abstract <T extends DataBinder> T getBinder(int viewType);

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding needs both mappings: the holder's view type selects the binder, and the adapter
        // position is turned into the binder's own index before bindViewHolder runs.
        int localPosition = this.getLocalPosition(position);
        DataBinder binder = this.getBinder(holder.getItemViewType());
        binder.bindViewHolder(holder, localPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataBinder binder = getBinder(viewType);
        return binder.createViewHolder(parent);
    }
}
