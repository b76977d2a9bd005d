/*
 * Adds one static attribution footer row to a multi-type recycler list. getCount is fixed at one
 * and createViewHolder builds the view from the powered_by_four_square_footer layout. Binding
 * changes nothing, because the row has no data and no click handling.
 */
package app.nearby;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class PoweredByAdapter extends DataBinder {

    public PoweredByAdapter(MultiTypeRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // nothing to bind
        PoweredByViewHolder viewHolder = (PoweredByViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new PoweredByViewHolder(parent);
    }

    @Override
    public int getCount() {
        return 1;
    }

    public final class PoweredByViewHolder extends RecyclerView.ViewHolder {

        public PoweredByViewHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.powered_by_four_square_footer, parent, false));
        }
    }
}
