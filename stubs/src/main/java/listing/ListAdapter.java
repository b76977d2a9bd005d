package listing;

import android.view.LayoutInflater;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the adapter of a category list.
 */
public final class ListAdapter {
    public final LayoutInflater inflater;
    public final ListContent content;

    public ListAdapter(LayoutInflater inflater, ListContent content) {
        this.inflater = inflater;
        this.content = content;
    }
}
