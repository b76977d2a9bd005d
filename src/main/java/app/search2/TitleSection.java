/*
 * Produces exactly one header row showing the string resource given at construction.
 * SearchSectionAdapter places it above the recent and popular lists.
 */
package app.search2;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeRecyclerAdapter;
import adapter.DataBinder;

import soltator.web.app.R;

public final class TitleSection extends DataBinder<RecyclerView.ViewHolder> {
    /**
     * A string resource id, passed to setText when the row is bound.
     */
    public int titleRes;

    public TitleSection(MultiTypeRecyclerAdapter adapter, int titleRes) {
        super(adapter);
        this.titleRes = titleRes;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new TitleHolder(parent);
    }

    @Override
    public final int getCount() {
        // Fixed at one, so the title row appears even when the section below it is empty.
        return 1;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).titleView.setText(titleRes);
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TitleHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.sort_filter_title, parent, false));
            titleView = (TextView) itemView.findViewById(R.id.sort_filter_title);
        }
    }
}
