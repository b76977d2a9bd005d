package market.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A section that renders nothing until expanded, then exactly one row.
 */
public abstract class CollapsibleSection<T extends RecyclerView.ViewHolder> extends xr.b_2<T> {

    public boolean expanded;

    public CollapsibleSection(xr.a_2 collapsibleSectionRecyclerAdapter) {
        super(collapsibleSectionRecyclerAdapter);
    }

    // A section shows its single row only after it has been expanded
    @Override
    public int t() {
        return expanded ? 1 : 0;
    }

    /**
     * Sets the flag before z() so the refresh sees the new count of 1.
     */
    public final void expand() {
        expanded = true;
        z();
    }

}
