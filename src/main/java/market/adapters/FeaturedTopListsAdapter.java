/*
 * Shows a single section holding a header and a horizontal list of top lists, made by inflating a
 * layout and handing the list to a nested TopListAdapter. All content is written when the holder
 * is created, and bindViewHolder does nothing. So context and topLists must be assigned before the
 * section first creates its holder, and later changes to them are not reflected in an existing
 * holder.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

import java.util.List;

public final class FeaturedTopListsAdapter extends CollapsibleSection {

    public Context context;
    public List<TopList> topLists;

    public FeaturedTopListsAdapter(PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        TopListsCarouselViewHolder holder = new TopListsCarouselViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styles_top_lists_detail, parent, false)
        );

        holder.header.setText(R.string.featured_top_list);

        // The nested adapter reads topLists for its item count, so a null list here fails once the
        // inner RecyclerView lays out its rows.
        holder.recyclerView.setAdapter(new TopListAdapter(context, topLists));

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public static final class TopListsCarouselViewHolder extends RecyclerView.ViewHolder {

        public final TextView header;
        public final RecyclerView recyclerView;

        public TopListsCarouselViewHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }

    }

}
