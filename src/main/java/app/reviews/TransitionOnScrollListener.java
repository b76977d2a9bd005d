/*
 * After a scroll settles, relayouts the list and animates the resulting changes within the given
 * container.
 */
package app.reviews;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

public final class TransitionOnScrollListener extends RecyclerView.OnScrollListener {
    public final ViewGroup container;

    public TransitionOnScrollListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is SCROLL_STATE_IDLE. beginDelayedTransition animates the changes of the next layout
        // pass, including the one just requested.
        if (newState == 0) {
            recyclerView.requestLayout();
            TransitionManager.beginDelayedTransition(this.container, null);
        }
    }
}
