package app.animation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Item animator that runs no animations and finishes moves and changes immediately.
 */
public abstract class InstantItemAnimator extends SimpleItemAnimator {

    @Override
    public final void runPendingAnimations() {

    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public final void endAnimations() {

    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    /**
     * Reports the move as finished at once; returning false tells RecyclerView no animation is
     * pending, so runPendingAnimations has nothing to run.
     */
    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Both holders are reported finished; a shared holder is reported only once.
        if (oldHolder != newHolder) {
            dispatchChangeFinished(oldHolder, true);
        }
        dispatchChangeFinished(newHolder, false);
        return false;
    }

}
