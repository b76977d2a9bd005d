package caselist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.cases.CaseListItem;

/**
 * Compares the shown cases with a new list: a case is the same row when its id is, and unchanged
 * when it is equal.
 */
public final class CaseListDiffCallback extends DiffUtil.Callback {
    public final List<CaseListItem> oldItems;
    public final List<CaseListItem> newItems;

    public CaseListDiffCallback(List<CaseListItem> oldItems, List<CaseListItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = oldItems.get(oldItemPosition).id;
        return oldId != null && oldId.equals(newItems.get(newItemPosition).id);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }
}
