package overlay;

import android.content.Context;

import java.util.Set;

import android.support.v4.media.LogHelper;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the overlay that floating views are shown in; it keeps the views attached to it and those visible.
 */
public final class OverlayController {
    public final Context context;
    public final Set<Object> attachedViews = LogHelper.newConcurrentSet();
    public final Set<Object> visibleViews = LogHelper.newConcurrentSet();

    public OverlayController(Context context) {
        this.context = context;
    }
}
