package minimize;

import app.activity.holder.ActivityTracker;
import overlay.OverlayController;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the controller of the minimized knowledge view; it is minimized while its thumbnail is shown.
 */
public final class MinimizedController {
    public final MinimizedCallbacks callbacks;
    public final MinimizedViewBinder viewBinder;
    public final MinimizedView minimizedView;

    public MinimizedController(Builder builder) {
        this.callbacks = builder.callbacks;
        this.viewBinder = new MinimizedViewBinder(builder.listener);
        this.minimizedView = new MinimizedView(new OverlayController(null));
    }

    public final boolean isMinimized() {
        return minimizedView.viewHolder != null;
    }

    public static final class Builder {
        public MinimizedCallbacks callbacks;
        public ActivityTracker listener;

        public final MinimizedController build() {
            return new MinimizedController(this);
        }
    }
}
