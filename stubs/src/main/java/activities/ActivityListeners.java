package activities;

import android.app.Activity;

import java.util.Set;

import android.support.v4.media.LogHelper;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the listeners told of each activity the chat UI is attached to.
 */
public final class ActivityListeners {
    public final Set<Listener> registered = LogHelper.newConcurrentSet();

    public final void attach(Activity activity) {
        for (Listener listener : registered) {
            listener.onActivityAttached(activity);
        }
    }

    public interface Listener {
        void onActivityAttached(Activity activity);
    }
}
