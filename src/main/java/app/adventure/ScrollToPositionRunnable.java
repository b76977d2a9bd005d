/*
 * Posted work that scrolls the QuizActivity question list to a fixed position, has its adapter
 * rebind every item, then clears scrollAllowed; the adapter must be set, since getAdapter() is
 * used without a null check.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.QuizActivity;

public final class ScrollToPositionRunnable implements Runnable {
    public final QuizActivity activity;
    public final int position;

    public ScrollToPositionRunnable(QuizActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        final QuizActivity activity = this.activity;
        final int position = this.position;
        activity.questionList.scrollToPosition(position);
        activity.questionList.getAdapter().notifyDataSetChanged();
        activity.scrollAllowed = false;
    }
}
