package app.social2;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The Abstract implementation of a DataBinder for the adapter. Holds a flag determining
 * whether the binder is expanded or collapsed.
 */
public abstract class CollapsibleBinder<T extends RecyclerView.ViewHolder> extends DataBinder<T> {

    public final FragmentActivity activity;

    public MultiTypeRecyclerAdapter host;
    public boolean expanded;

    public CollapsibleBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity, boolean defaultState) {
        super(host);
        this.host = host;
        this.activity = activity;
        this.expanded = defaultState;
    }

    /**
     * Guarded so a repeated expand does not trigger a refresh; notifyAdapterDataSetChanged runs only
     * when the state actually flips.
     */
    public final void expand() {
        if (!expanded) {
            expanded = true;
            notifyAdapterDataSetChanged();
        }
    }

    /**
     * Mirror of expand: a no-op when already collapsed, so no redundant refresh is issued.
     */
    public final void collapse() {
        if (expanded) {
            expanded = false;
            notifyAdapterDataSetChanged();
        }
    }

    /**
     * A collapsible binder shows a single row when expanded and nothing when collapsed; subclasses
     * with lists override this.
     */
    @Override
    public int getCount() {
        return expanded ? 1 : 0;
    }

}
