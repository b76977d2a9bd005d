package app.runnables;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.fragments.MentionsFragment;

import app.ui.MentionsDiffCallback;
import app.ui.UserMentionAdapter;

/**
 * Posted on the mentions list by MentionsFragment.setLoading (kind 1): switches the mentions
 * adapter between its placeholder rows and the mentions once the list has laid out.
 */
public final class ShowAppBarRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean loading;

    public ShowAppBarRunnable(int kind, Object target, boolean loading) {
        this.kind = kind;
        this.target = target;
        this.loading = loading;
    }

    @Override
    public final void run() {
        MentionsFragment fragment = (MentionsFragment) this.target;
        UserMentionAdapter mentionAdapter = fragment.adapter;
        // Only a changed state is diffed, the same way onCreateView applies the stored state.
        if (mentionAdapter.inProgress != this.loading) {
            mentionAdapter.inProgress = this.loading;
            DiffUtil.calculateDiff(new MentionsDiffCallback(mentionAdapter, this.loading)).dispatchUpdatesTo(mentionAdapter);
        }
    }
}
