/*
 * Once a RecyclerView comes to rest after scrolling, requests a new layout and starts a delayed
 * transition on sceneRoot, so the layout changes that follow are animated.
 */
package app.reviews;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

public final class ScrollTransitionListener extends RecyclerView.OnScrollListener {
    public final ViewGroup sceneRoot;

    public ScrollTransitionListener(final ViewGroup viewGroup) {
        super();
        this.sceneRoot = viewGroup;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE; the dragging and settling states are ignored.
        if (newState == 0) {
            recyclerView.requestLayout();
            TransitionManager.beginDelayedTransition(this.sceneRoot, null);
        }
    }
}
