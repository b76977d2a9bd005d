/*
 * Shows section-header rows in a multi-type recycler list, one per string resource id held in
 * items. insertItem adds a header and notifies the host of the insertion. Binding looks the id up
 * by position and sets it as the row's text.
 */
package app.nearby;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import soltator.web.app.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class SeparatorAdapter extends DataBinder {

    /**
     * String resource ids, one per row; each is passed to TextView.setText(int), so it must name a
     * string resource or binding throws.
     */
    public ArrayList<Integer> items = new ArrayList<>();

    public SeparatorAdapter(MultiTypeRecyclerAdapter adapter) {
        super(adapter);
    }

    /**
     * position must lie in 0..items.size(), or ArrayList.add throws before any notification is
     * sent; the second parameter is one resource id stored at that index.
     */
    public void insertItem(int position, int items) {
        this.items.add(position, items);
        notifyItemInsertedAt(position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SeparatorViewHolder) holder).setData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new SeparatorViewHolder(parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A static nested class, so it holds no reference to the adapter.
     */
    public final static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public SeparatorViewHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.places_list_seperator, parent, false));
            text = (TextView) itemView.findViewById(R.id.txtListSeparator);
        }

        void setData(int res) {
            text.setText(res);
        }
    }
}
