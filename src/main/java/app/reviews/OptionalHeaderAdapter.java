/*
 * Exposes one header row while headerShown is true and none otherwise, calling the addHeader hook,
 * which is empty by default, on every count taken while shown.
 */
package app.reviews;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OptionalHeaderAdapter<T extends RecyclerView.ViewHolder> extends adapter.DataBinder<T> {

    public boolean headerShown = true;

    public OptionalHeaderAdapter(adapter.MultiTypeRecyclerAdapter content) {
        super(content);
    }

    public void addHeader() {}

    @Override
    public int getCount() {
        if (headerShown) {
            addHeader();
            return 1;
        } else {
            return 0;
        }
    }
}
