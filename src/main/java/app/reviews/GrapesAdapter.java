/*
 * Shows a grapes section whose body is a nested list. createViewHolder builds a new AdapterGroup
 * holding a fresh GrapeItemsAdapter and keeps that inner adapter in grapeAdapter. bindViewHolder
 * then copies grapes, isExpanded and selections into it and calls notifyAllChanged so the nested
 * rows redraw. Bind relies on create having run first, since grapeAdapter starts null.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.List;

import app.ui.StableIdAdapter;

import soltator.web.app.R;

public final class GrapesAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    public final Long wineId;
    public final Long vintageId;
    public GrapeItemsAdapter grapeAdapter;
    public List<Grape> grapes;
    /**
     * Starts as an empty map rather than null; it is handed to the inner adapter as its
     * percentages.
     */
    public LongSparseArray<Integer> selections = new LongSparseArray<>();
    public boolean isExpanded;

    public GrapesAdapter(StableIdAdapter stableIdAdapter, FragmentActivity fragmentActivity, Long wineId, Long vintageId) {
        super(stableIdAdapter);
        this.activity = fragmentActivity;
        this.wineId = wineId;
        this.vintageId = vintageId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        GrapesViewHolder grapesViewHolder = new GrapesViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.grapes_layout, viewGroup, false));
        AdapterGroup adapterGroup = new AdapterGroup();
        // Each created holder replaces this field, so binding always feeds the inner adapter of
        // the most recently created holder.
        grapeAdapter = new GrapeItemsAdapter(adapterGroup, this.activity);
        adapterGroup.addBinder(grapeAdapter);
        grapesViewHolder.recyclerView.setAdapter(adapterGroup);
        return grapesViewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GrapesViewHolder grapesViewHolder = (GrapesViewHolder) viewHolder;
        GrapeItemsAdapter grapeItemsAdapter = grapeAdapter;
        grapeItemsAdapter.grapes = grapes;
        // isExpanded decides whether the inner rows show percentages.
        grapeItemsAdapter.showPercent = isExpanded;
        grapeItemsAdapter.percentages = selections;
        grapeItemsAdapter.notifyAllChanged();
    }

    public static final class GrapesViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public GrapesViewHolder(View view) {
            super(view);
            this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.recycler_view);
        }
    }
}
