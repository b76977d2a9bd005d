package app.reviews;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

/**
 * A section of a sectioned list that shows exactly one row.
 */
public abstract class AdapterSection<T extends RecyclerView.ViewHolder> extends DataBinder<T> {
    public AdapterSection(MultiTypeRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
