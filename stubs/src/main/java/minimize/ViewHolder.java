package minimize;

import android.view.View;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the view of the minimized thumbnail.
 */
public final class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
