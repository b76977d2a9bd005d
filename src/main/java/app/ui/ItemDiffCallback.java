package app.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.jsonModels.TopStory;

import java.util.List;

/**
 * Compares top stories by their item id and, for contents, as whole items, so both lists must hold
 * only TopStory items or the casts throw ClassCastException.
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
        // TopStory keeps Object's equals, so only the same story object counts as unchanged; a
        // refreshed story is redrawn.
        return ((TopStory) oldItems.get(oldItemPosition)).equals((TopStory) this.newItems.get(newItemPosition));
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
