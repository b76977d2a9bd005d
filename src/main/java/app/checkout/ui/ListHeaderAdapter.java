/*
 * Shows a single header row with a title and an optional subtitle. Both values are final and are
 * written into the views once, when the holder is created.
 */
package app.checkout.ui;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

public final class ListHeaderAdapter extends DataBinder {
    public final String subtitle;
    public final String title;

    public ListHeaderAdapter(MultiTypeRecyclerAdapter listener, String title, String subtitle) {
        super(listener);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final int getCount() {
        return 1;
    }


    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Nothing is bound here: the text was already set in createViewHolder, so a header whose
        // title or subtitle could change would need that text set here instead.
        ListHeaderViewHolder viewHolder = (ListHeaderViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.field_type_list_header_item, parent, false);

        ListHeaderViewHolder holder = new ListHeaderViewHolder(root);
        holder.titleView.setText(title);
        // A null or empty subtitle hides its view with GONE, so the header collapses to the title
        // line alone, for example subtitle "" leaves only the title visible.
        if(!TextUtils.isEmpty(subtitle)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(subtitle);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        return holder;

    }

    public static final class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView subtitleView;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            titleView =  itemView.findViewById(R.id.header);
            subtitleView =  itemView.findViewById(R.id.sub_header);
        }
    }
}
