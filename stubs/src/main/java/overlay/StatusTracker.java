package overlay;

import android.content.Context;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the tracker of the overlay's status bar.
 */
public final class StatusTracker {
    public final Context context;

    public StatusTracker(Context context) {
        this.context = context;
    }
}
