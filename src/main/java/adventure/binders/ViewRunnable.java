/*
 * Runs one of two actions chosen by kind, casting its two Object fields to suit that action. Kind
 * 0 steps a HeaderBinder's challenge animator and posts a new copy of itself through the binder's
 * queue, 2000 ms later each time. Any other kind checks a bottom sheet's top position and, when it
 * is close enough to the top, posts true to a PostUserStoryViewModel's posting flag.
 */
package adventure.binders;

import android.widget.ViewAnimator;

import androidx.core.widget.NestedScrollView;

import com.soltator.viewmodels.PostUserStoryViewModel;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Shows the next pending challenge and schedules the following step
                HeaderBinder headerBinder = (HeaderBinder) this.first;
                ViewAnimator animator = (ViewAnimator) this.second;
                animator.showNext();
                // Each step posts a fresh runnable with the same binder and animator, so the
                // animator keeps rotating through whatever children the latest bind added.
                headerBinder.queue.postDelayed(new ViewRunnable(0, headerBinder, animator),
                        2000L);
                break;
            default:
                // Flags the view model once the bottom sheet has been moved close to the top
                NestedScrollView bottomSheetView = (NestedScrollView) this.first;
                PostUserStoryViewModel viewModel = (PostUserStoryViewModel) this.second;
                // getTop is in pixels relative to the parent, so the threshold is 144 px
                // regardless of screen density.
                if (bottomSheetView.getTop() < 144) {
                    viewModel.isPosting().postValue(Boolean.TRUE);
                }
        }
    }
}
