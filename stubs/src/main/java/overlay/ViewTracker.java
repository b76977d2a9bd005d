package overlay;

import java.util.Set;

import android.support.v4.media.LogHelper;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the tracker of the views shown in the overlay.
 */
public final class ViewTracker {
    public final Set<Object> views = LogHelper.newConcurrentSet();
}
