/*
 * Collapsible section that shows where a region sits in its hierarchy: its parent regions followed
 * by the region itself, drawn by a RegionTreeAdapter, plus a button that counts its subregions.
 * The section contributes one row only while expanded and the region has parents or subregions.
 * All of its views are set up when the view holder is created.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickHandler;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.util.ArrayList;
import java.util.Collections;

public final class RegionTreeSectionAdapter extends CollapsibleSection {
    // region Members

    public RegionBackend region;

    // endregion

    public RegionTreeSectionAdapter(PageDetailBaseActivity.DelegateAdapter delegate) {
        super(delegate);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final RegionTreeSectionViewHolder viewHolder = new RegionTreeSectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_regon_tree_page_detail, parent, false));

        // The empty list replacing null is stored on the region itself, so later reads of
        // parentRegions see an empty list rather than null.
        if (region.parentRegions == null)
            region.parentRegions = new ArrayList<>();

        // Parents are reversed into top-down order and the region itself appended as the last row.
        // This works on a copy, so region.parentRegions keeps its original order and contents.
        ArrayList<RegionBackend> treeRegions = new ArrayList<>(region.parentRegions);
        Collections.reverse(treeRegions);

        treeRegions.add(region);
        // The region is passed as the selected one, so the last row is highlighted. With
        // parentRegions [A, B] the rows are B, A, region, and selectedIndex is 3.
        RegionTreeAdapter regionTreeAdapter = new RegionTreeAdapter(region, treeRegions);
        viewHolder.list.setAdapter(regionTreeAdapter);

        int subregions = region.subRegions != null ? region.subRegions.size() : 0;
        // The count is passed twice to the plural string, once to pick the plural form and once as
        // the number shown. With zero subregions the button is hidden.
        viewHolder.showAll.setText(parent.getContext().getResources().getQuantityString(R.plurals.show_x_subregions, subregions, subregions));
        viewHolder.showAll.setVisibility(subregions > 0 ? View.VISIBLE : View.GONE);
        viewHolder.showAll.setOnClickListener(new ClickHandler(7, RegionTreeSectionAdapter.this,viewHolder,regionTreeAdapter));

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RegionTreeSectionViewHolder viewHolder = (RegionTreeSectionViewHolder) holder;
    }

    @Override
    public int getCount() {
        // Returns 1 only when the section is expanded and the region has at least one parent or
        // subregion. An expanded region with neither, or any collapsed section, gives 0 and takes
        // no row.
        int count = 0;
        if (expanded && (region.parentRegions != null && !region.parentRegions.isEmpty() || (region.subRegions != null && !region.subRegions.isEmpty()))) {
            count = 1;
        }

        return count;
    }

    public static final class RegionTreeSectionViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView list;
        public final TextView showAll;

        public RegionTreeSectionViewHolder(View view) {
            super(view);
            list = view.findViewById(R.id.recycler_view);
            showAll = view.findViewById(R.id.show_all);
        }
    }
}
