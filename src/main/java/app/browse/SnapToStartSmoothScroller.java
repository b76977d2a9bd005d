package app.browse;

import android.content.Context;

/**
 * Smooth scroller that always snaps the target to the start (-1, SNAP_TO_START) vertically.
 */
public final class SnapToStartSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
