package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares items by the TypedItemAdapter.TypedItem id and type, so both lists must hold only
 * TypedItemAdapter.TypedItem or the casts throw ClassCastException.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {

    public final List oldItems;
    public final List newItems;

    public ItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the type is compared, so an item whose other fields change but keeps its type is
        // not redrawn.
        return ((TypedItemAdapter.TypedItem) oldItems.get(oldItemPosition)).type == ((TypedItemAdapter.TypedItem) this.newItems.get(newItemPosition)).type;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses == on id; if id is a boxed type this compares references, not values.
        return ((TypedItemAdapter.TypedItem) oldItems.get(oldItemPosition)).id == ((TypedItemAdapter.TypedItem) this.newItems.get(newItemPosition)).id;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
