package app.adapters;

import android.content.Context;

/**
 * Smooth scroller whose vertical snap preference is always SNAP_TO_START (-1).
 */
public final class StaticLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }

    public StaticLayoutManager(Context context) {
        super(context);
    }
}
