package minimize;

import android.content.Context;
import android.view.ViewGroup;

import display.MoveEvent;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): what the minimized knowledge view asks of its owner: maximize, close, minimize, the thumbnail's moves and its content.
 */
public interface MinimizedCallbacks {
    void maximize(Context context);

    void close();

    void onThumbnailMoved(MoveEvent event);

    void minimize();

    void inflateContent(Context context, ViewGroup view);
}
