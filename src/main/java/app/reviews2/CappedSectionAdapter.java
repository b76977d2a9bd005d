/*
 * Base for section binders that show at most three rows until showAll is set; subclasses report
 * the real total through getFullCount.
 */
package app.reviews2;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import adapter.DataBinder;

public abstract class CappedSectionAdapter<T extends RecyclerView.ViewHolder> extends DataBinder<T> {
    public boolean showAll;

    public CappedSectionAdapter(AdapterGroup adapterGroup) {
        super(adapterGroup);
    }

    @Override public final int getCount() {
        // For example, a full count of 7 gives 3 while showAll is false, and a full count of 2
        // gives 2.
        return showAll || getFullCount() <= 3 ? getFullCount() : 3;
    }

    public abstract int getFullCount();
}
