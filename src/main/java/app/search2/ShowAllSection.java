/*
 * A single-row section whose row count comes from the visible flag: one row when true, none when
 * false. Its bound row forwards clicks through ShowAllClickListener, which expects the listener to
 * be the SearchSectionAdapter.
 */
package app.search2;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeRecyclerAdapter;
import adapter.DataBinder;

import soltator.web.app.R;

public final class ShowAllSection extends DataBinder<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE = 0;
    /**
     * Starts false. SearchSectionAdapter sets it when there are more than three history entries,
     * and ShowAllClickListener clears it.
     */
    public boolean visible;
    public final ShowAllListener listener;

    public ShowAllSection(MultiTypeRecyclerAdapter adapter, ShowAllListener listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ShowAllHolder(parent);
    }

    @Override
    public final int getCount() {
        return visible ? 1 : 0;
    }

    /**
     * A fresh click listener is attached on each bind, replacing the one from the holder's
     * previous use.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowAllHolder) holder).placeholder.setOnClickListener(new ShowAllClickListener(listener));
    }

    public interface ShowAllListener {
    }

    public static final class ShowAllHolder extends RecyclerView.ViewHolder {
        public final LinearLayout placeholder;

        public ShowAllHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.show_all_filter, parent, false));
            TextView show_all_TextView = (TextView) itemView.findViewById(R.id.show_all_TextView);
            placeholder = (LinearLayout) itemView.findViewById(R.id.show_all_placeholder);
        }
    }
}
