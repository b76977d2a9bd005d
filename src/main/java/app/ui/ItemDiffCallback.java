package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.jsonModels.TopStory;

import java.util.List;

/**
 * Compares top stories by their item id and type, so both lists must hold only
 * TopStory items or the casts throw ClassCastException.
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
        return ((TopStory) oldItems.get(oldItemPosition)).type == ((TopStory) this.newItems.get(newItemPosition)).type;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((TypedItemAdapter.TypedItem) oldItems.get(oldItemPosition)).getItemId() == ((TypedItemAdapter.TypedItem) this.newItems.get(newItemPosition)).getItemId();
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
