package app.lifecycle;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.activity.holder.ActivityTracker;

/**
 * Tells whether the app is in the foreground: it is while at least one of its activities is
 * started. Listeners hear each change.
 */
public final class ForegroundTracker implements ActivityTracker.StartedListener, ActivityTracker.StoppedListener {

    public final ActivityTracker activityTracker;
    public final Set<StateListener> listeners = new CopyOnWriteArraySet<>();
    public int startedCount;

    public ForegroundTracker(ActivityTracker activityTracker) {
        this.activityTracker = activityTracker;
    }

    /**
     * A tracker registered with the activity tracker's started and stopped listeners.
     */
    public static ForegroundTracker create(ActivityTracker activityTracker) {
        ForegroundTracker tracker = new ForegroundTracker(activityTracker);
        activityTracker.startedListeners.add(tracker);
        activityTracker.stoppedListeners.add(tracker);
        return tracker;
    }

    /**
     * Hears the activity tracker's started and stopped activities (again after a close removed it).
     */
    public void start() {
        activityTracker.startedListeners.add(this);
        activityTracker.stoppedListeners.add(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean foreground) {
        for (StateListener listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }

    public interface StateListener {
        void onForegroundChanged(boolean foreground);
    }
}
