/*
 * Compares old and new user search lists for DiffUtil. Rows count as the same user when they share
 * a non-null id, and their contents count as unchanged when UserItem.equals reports them equal.
 */
package app.social2;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

public final class UserDiffCallback extends DiffUtil.Callback {

    public final List oldItems;
    public final List newItems;

    public UserDiffCallback(List oldItems, ArrayList newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        UserSearchBinder.UserItem oldItem = (UserSearchBinder.UserItem) oldItems.get(oldItemPosition);

        // Relies on the UserItem's equals, so a type without its own equals compares by identity
        // and reports every row as changed.
        return oldItem.equals(newItems.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        UserSearchBinder.UserItem oldItem = (UserSearchBinder.UserItem) oldItems.get(oldItemPosition);
        UserSearchBinder.UserItem newItem = (UserSearchBinder.UserItem) newItems.get(newItemPosition);
        Long oldId = oldItem.getId();
        Long newId = newItem.getId();

        // A null old id never matches, so an item without an id is treated as removed and
        // re-inserted, not as moved.
        return oldId != null && oldId.equals(newId);
    }
}
