package market.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section that renders nothing until expanded, then exactly one row.
 */
public abstract class CollapsibleSection<T extends RecyclerView.ViewHolder> extends adapter.DataBinder<T> {

    public boolean expanded;

    public CollapsibleSection(adapter.MultiTypeRecyclerAdapter collapsibleSectionRecyclerAdapter) {
        super(collapsibleSectionRecyclerAdapter);
    }

    // A section shows its single row only after it has been expanded
    @Override
    public int getCount() {
        return expanded ? 1 : 0;
    }

    /**
     * Sets the flag before notifyAllChanged() so the refresh sees the new count of 1.
     */
    public final void expand() {
        expanded = true;
        notifyAllChanged();
    }

    /**
     * Refreshing a section that callers have just filled shows it, as expand() does.
     */
    @Override
    public void refresh() {
        expand();
    }

}
