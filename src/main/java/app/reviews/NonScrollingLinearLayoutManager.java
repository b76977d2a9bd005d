/*
 * A horizontal, non-reversed LinearLayoutManager whose canScrollHorizontally always returns false,
 * so items sit in a row that cannot be scrolled.
 */
package app.reviews;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {
    public NonScrollingLinearLayoutManager(final FragmentActivity fragmentActivity) {
        super(fragmentActivity, HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
