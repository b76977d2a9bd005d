package minimize;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import overlay.OverlayController;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the minimized thumbnail: its view while shown, the overlay it is shown in, its items and anchor.
 */
public final class MinimizedView {
    public View view;
    public ViewHolder viewHolder;
    public final OverlayController overlay;
    public final List<Object> items = new ArrayList<>();
    public Object anchor;

    public MinimizedView(OverlayController overlay) {
        this.overlay = overlay;
    }
}
