package minimize;

import android.app.Activity;

import java.util.Set;

import android.support.v4.media.LogHelper;
import app.activity.holder.ActivityTracker;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the binder that puts the minimized thumbnail over the started activity.
 */
public final class MinimizedViewBinder {
    public final ActivityTracker activityTracker;
    public final Set<Object> listeners = LogHelper.newConcurrentSet();
    public MinimizedView minimizedView;
    public Activity currentActivity;

    public MinimizedViewBinder(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }
}
