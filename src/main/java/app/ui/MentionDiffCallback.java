/*
 * DiffUtil callback that sets the adapter's current item count against a fixed 20 rows: the count
 * is the old list and 20 the new one when usePlaceholders is true, and the reverse otherwise. No
 * pair of positions is ever the same item, so a diff reports every old row removed and every new
 * row inserted.
 */
package app.ui;

import androidx.recyclerview.widget.DiffUtil;

public final class MentionDiffCallback extends DiffUtil.Callback {
    public final UserMentionAdapter adapter;
    public final boolean usePlaceholders;

    public MentionDiffCallback(UserMentionAdapter userMentionAdapter, boolean usePlaceholders) {
        this.adapter = userMentionAdapter;
        this.usePlaceholders = usePlaceholders;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return false;
    }

    @Override
    public final int getNewListSize() {
        // Example: with usePlaceholders true and 3 mentions, the old size is 3 and the new size is
        // 20.
        return this.usePlaceholders ? 20 : this.adapter.getItemCount();
    }

    @Override
    public final int getOldListSize() {
        return this.usePlaceholders ? this.adapter.getItemCount() : 20;
    }
}
