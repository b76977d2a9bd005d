/*
 * A horizontal, non-reversed linear layout manager that refuses horizontal scrolling, so users
 * cannot drag its list sideways.
 */
package app.reviews;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager2 extends LinearLayoutManager {
    public NonScrollingLinearLayoutManager2(FragmentActivity activity) {
        super(activity, HORIZONTAL, false);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
