/*
 * Base adapter for a section that shows at most one item, its header. getCount returns 1 while
 * headerVisible is true and 0 otherwise, and each count query while visible calls renderHeader.
 */
package app.reviews2;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import adapter.DataBinder;

public abstract class SectionAdapter<T extends RecyclerView.ViewHolder> extends DataBinder<T> {
    /**
     * This starts false, so a new section reports no items until it is set to true.
     */
    public boolean headerVisible = false;

    public SectionAdapter(AdapterGroup manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        if (headerVisible) {
            renderHeader();
            return 1;
        }
        return 0;
    }

    public abstract void renderHeader();
}
