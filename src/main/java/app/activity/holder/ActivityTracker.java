/*
 * Registers one lifecycle callback object with the application and fans each callback out to the
 * matching listener set. A resume is sent to the resumed listeners first, then to the ready
 * listeners. Pause and save-state callbacks are received but not passed on.
 */
package app.activity.holder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the app's activities through their lifecycle and tells each set of listeners of its
 * step. An activity is ready once it has resumed. Listener sets may change while they are told.
 */
public final class ActivityTracker {

    public NullActivityHolder<? extends Activity> activityHolder = NullActivityHolder.NONE;
    public Application application;
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Callbacks();

    /**
     * Copy-on-write sets: each loop walks a snapshot, so a listener added or removed while
     * listeners are being told takes effect from the next event instead of throwing. Adding the
     * same listener twice keeps one entry.
     */
    public final Set<CreateListener> createdListeners = new CopyOnWriteArraySet<>();
    public final Set<StartedListener> startedListeners = new CopyOnWriteArraySet<>();
    public final Set<ResumedListener> resumedListeners = new CopyOnWriteArraySet<>();
    public final Set<ReadyListener> readyListeners = new CopyOnWriteArraySet<>();
    public final Set<StoppedListener> stoppedListeners = new CopyOnWriteArraySet<>();
    public final Set<DestroyListener> destroyListeners = new CopyOnWriteArraySet<>();

    /**
     * Starts following the activities of the context's application; a second call is ignored.
     */
    public void registerCallbacks(Context context) {
        // A non-null application marks that the callbacks are already registered, which keeps them
        // from being registered twice and every event from being told twice.
        if (application != null) {
            return;
        }
        // The application context is cast to Application; a context whose application context is
        // not one throws ClassCastException here.
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public interface CreateListener {
        void onActivityCreated(Activity activity);
    }

    public interface StartedListener {
        void onActivityStarted(Activity activity);
    }

    public interface ResumedListener {
        void onActivityResumed(Activity activity);
    }

    public interface ReadyListener {
        void onActivityReady(Activity activity);
    }

    public interface StoppedListener {
        void onActivityStopped(Activity activity);
    }

    public interface DestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * An inner class, so each callback reads the tracker's current listener sets.
     */
    final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (CreateListener listener : createdListeners) {
                listener.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (StartedListener listener : startedListeners) {
                listener.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (ResumedListener listener : resumedListeners) {
                listener.onActivityResumed(activity);
            }
            // Ready listeners run only after every resumed listener has returned for the same
            // activity.
            for (ReadyListener listener : readyListeners) {
                listener.onActivityReady(activity);
            }
        }

        /**
         * Pause has no listener set and is dropped.
         */
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (StoppedListener listener : stoppedListeners) {
                listener.onActivityStopped(activity);
            }
        }

        /**
         * Saved state is not passed on either.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (DestroyListener listener : destroyListeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }
}
