/*
 * Collapsible section with a fixed header and a nested list of related wine styles, adapted by
 * WineStyleRelatedAdapter when the view holder is created.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

import java.util.List;

public final class RelatedStylesAdapter extends CollapsibleSection {
    /**
     * relatedStyles and context are both handed to the nested adapter in createViewHolder, so they
     * must be set before it runs.
     */
    public List<WineStyleRelated> relatedStyles;
    public Context context;

    public RelatedStylesAdapter(PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final RelatedStylesViewHolder viewHolder = new RelatedStylesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_related_styles_detail, parent, false));

        viewHolder.header.setText(R.string.page_detail_related_styles_header);
        viewHolder.list.setAdapter(new WineStyleRelatedAdapter(context, relatedStyles));
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding only casts; the header and list adapter were fixed in createViewHolder.
        final RelatedStylesViewHolder viewHolder = (RelatedStylesViewHolder) holder;
    }

    public static final class RelatedStylesViewHolder extends RecyclerView.ViewHolder {
        public final TextView header;
        public final RecyclerView list;

        public RelatedStylesViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            list = view.findViewById(R.id.recycler_view);
        }
    }
}
