/*
 * Draws a region tree as a list of names joined by connector lines, with the selected region's row
 * highlighted. Connector visibility for each row depends on its position, the item count and
 * selectedIndex, which is the list size recorded at construction. Clicks on each name go to a
 * RowClickListener that carries the holder and the region.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.RowClickListener;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.List;

public final class RegionTreeAdapter extends RecyclerView.Adapter<RegionTreeAdapter.RegionTreeViewHolder> {

    ////////////////////////////////////////////////////////////////////////////////
    // region Members
    ////////////////////////////////////////////////////////////////////////////////

    public RegionBackend selectedRegion;
    /**
     * selectedRegion is compared by id against each row's region, so the row is highlighted even
     * when the list holds a different object with the same id.
     */
    public List<RegionBackend> regions;

    // Size of the list given at construction; rows past it have no connectors
    public int selectedIndex = 0;

    // endregion Members

    ////////////////////////////////////////////////////////////////////////////////
    // region Initialization
    ////////////////////////////////////////////////////////////////////////////////

    public RegionTreeAdapter(RegionBackend selected, List<RegionBackend> regions) {
        // regions may be null; selectedIndex then stays 0 and getItemCount reports zero rows.
        this.selectedRegion = selected;
        this.regions = regions;
        if(regions!=null)
            selectedIndex = regions.size();
    }

    // endregion Initialization

    ////////////////////////////////////////////////////////////////////////////////
    // region Overrides
    ////////////////////////////////////////////////////////////////////////////////


    @NonNull
    @Override
    public RegionTreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionTreeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_region_tree_page_details_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RegionTreeViewHolder holder, final int position) {
        final Region region = regions.get(position);
        // Background and text color are set in both branches, so a recycled holder never keeps the
        // previous row's highlight.
        if (selectedRegion.getId() == region.getId()) {
            holder.name.setBackgroundResource(R.drawable.background_page_detail_item_blue);
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grapevine_bold));
        } else {
            holder.name.setBackgroundResource(R.drawable.background_page_detail_item);
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke));
        }

        holder.name.setText(region.getName());
        holder.name.setOnClickListener(new RowClickListener(24,holder,region));
        // Both connectors are reset to visible first because holders are recycled; the checks
        // below then hide only what this position needs.
        holder.connectorTop.setVisibility(View.VISIBLE);
        holder.connectorBottom.setVisibility(View.VISIBLE);

        // Top trees
        if(position == 0){
            holder.connectorTop.setVisibility(View.INVISIBLE);
        }

        // Bottom trees
        if(position == getItemCount()-1 || position == selectedIndex - 1){
            holder.connectorBottom.setVisibility(View.INVISIBLE);
        }

        // If regions later grows from three to five items, rows 3 and 4 land here and lose both
        // lines.
        if (position > selectedIndex-1){
            holder.connectorTop.setVisibility(View.INVISIBLE);
            holder.connectorBottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return regions != null ? regions.size() : 0;
    }

    // endregion Overrides

    ////////////////////////////////////////////////////////////////////////////////
    // region View holders
    ////////////////////////////////////////////////////////////////////////////////

    public static final class RegionTreeViewHolder extends RecyclerView.ViewHolder {
        public View connectorTop;
        public View connectorBottom;
        public TextView name;

        public RegionTreeViewHolder(@NonNull View itemView) {
            super(itemView);

            connectorTop = itemView.findViewById(R.id.connector_top);
            connectorBottom = itemView.findViewById(R.id.connector_bottom);
            name = itemView.findViewById(R.id.name);
        }
    }
    // endregion View holders


}
