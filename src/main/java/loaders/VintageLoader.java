package loaders;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads vintages into a list. Kind 17 of androidx.activity.DispatchRunnable refreshes the list's
 * adapter once a load has finished.
 */
public class VintageLoader {
    public RecyclerView.Adapter<?> adapter;
}
