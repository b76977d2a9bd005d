package app.ui;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff for the mention list switching between its placeholder rows and the mentions it holds.
 * The adapter is already in the new mode; the old mode is the other one. Rows of the two modes
 * never match, so every old row is removed and every new one inserted.
 */
public final class MentionsDiffCallback extends DiffUtil.Callback {
    public final UserMentionAdapter adapter;
    public final boolean loading;

    public MentionsDiffCallback(UserMentionAdapter adapter, boolean loading) {
        this.adapter = adapter;
        this.loading = loading;
    }

    private int sizeFor(boolean inProgress) {
        return inProgress ? 20 : adapter.mentions.size();
    }

    @Override
    public int getOldListSize() {
        return sizeFor(!loading);
    }

    @Override
    public int getNewListSize() {
        return sizeFor(loading);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
