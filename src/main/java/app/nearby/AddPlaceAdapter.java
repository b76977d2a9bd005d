/*
 * Supplies a single footer row to a multi-type recycler list; tapping it opens the add-place
 * screen. Each bind attaches a new AddPlaceClickListener that holds this adapter. At click time
 * that listener casts listener to ScanLocationAdapter to reach the activity and the coordinates.
 */
package app.nearby;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class AddPlaceAdapter extends DataBinder {

    /**
     * Read on click, not on bind; AddPlaceClickListener casts it to ScanLocationAdapter, so any
     * other implementation throws ClassCastException when tapped.
     */
    public AddPlaceListener listener;

    public AddPlaceAdapter(MultiTypeRecyclerAdapter adapter, AddPlaceListener listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder) holder).itemView.setOnClickListener(new AddPlaceClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FooterViewHolder(parent);
    }

    @Override
    public int getCount() {
        return 1;
    }

    public interface AddPlaceListener {
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.add_place_footer, parent, false));
        }
    }
}
