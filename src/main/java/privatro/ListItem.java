package privatro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the top charts list; the row makes its own view, so the adapter only asks it.
 */
public interface ListItem {
    boolean isEnabled();

    /**
     * A number unique to the row's layout.
     */
    int getViewType();

    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
}
