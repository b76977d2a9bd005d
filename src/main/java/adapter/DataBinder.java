package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binder interface for combining multiple data types.
 */
public abstract class DataBinder<T extends RecyclerView.ViewHolder> {
    /**
     * Reference of multi type adapter that uses this data binder.
     */
    public MultiTypeRecyclerAdapter adapter;
    /**
     * Default constructor.
     *
     * @param adapter MultiTypeRecyclerAdapter
     */
    public DataBinder(MultiTypeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the data size count.
     */
    abstract public int getCount();

    /**
     * @param parent ViewGroup
     * @return RecyclerView.ViewHolder
     */
    public abstract T createViewHolder(ViewGroup parent);

    /**
     * @param viewHolder RecyclerView.ViewHolder
     * @param position   int
     */
    public abstract void bindViewHolder(T viewHolder, int position);

    /**
     * Notifies a change for the item at a local position.
     */
    public final void setPriority(int position) {
        adapter.notifyItemChanged(adapter.getAdapterPosition(this, position));
    }

    /**
     * Notifies a change for each of the binder's getCount() items.
     */
    public final void notifyAllChanged() {
        adapter.notifyBinderItemChanged(this, getCount());
    }

    /**
     * Redraws the binder's rows.
     */
    public void refresh() {
        notifyAllChanged();
    }

    public final void notifyItemInsertedAt(int position) {
        adapter.notifyItemInserted(adapter.getAdapterPosition(this, position));
    }

    public final void notifyRangeInserted(int positionStart, int itemCount) {
        adapter.notifyBinderRangeInserted(this, positionStart, itemCount);
    }

    public final void notifyItemRemovedAt(int position) {
        adapter.notifyItemRemoved(adapter.getAdapterPosition(this, position));
    }

    public final void notifyAdapterDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
