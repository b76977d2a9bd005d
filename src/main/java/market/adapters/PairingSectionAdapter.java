/*
 * Collapsible page-detail section whose single view holds a nested list of foods. The list is fed
 * by a FoodAdapter built when the view holder is created.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;

import java.util.List;

public final class PairingSectionAdapter extends CollapsibleSection {
    /**
     * Must be assigned before createViewHolder, because the nested adapter captures this list at
     * creation. A later reassignment does not reach a view that already exists.
     */
    public List<Food> foods;

    public PairingSectionAdapter(PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final PairingSectionViewHolder viewHolder = new PairingSectionViewHolder(parent);
        viewHolder.foodList.setAdapter(new FoodAdapter(foods));
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound per position; the section's content is set up entirely in
        // createViewHolder.
        final PairingSectionViewHolder viewHolder = (PairingSectionViewHolder) holder;
    }

    public static final class PairingSectionViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView foodList;

        public PairingSectionViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pair_with_food_binder, parent, false));
            // The header is looked up but keeps the text from its layout.
            final TextView header = itemView.findViewById(R.id.header);
            foodList = itemView.findViewById(R.id.recycler_view);
        }
    }
}
