package app.adapters;

import android.content.Context;

/**
 * Smooth scroller whose vertical snap preference is always SNAP_TO_START (-1).
 */
public final class SnapToStartSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }
}
