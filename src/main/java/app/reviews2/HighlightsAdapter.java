/*
 * Binds a list of wine highlights into a RecyclerView section, with one HighlightViewHolder row
 * per Highlight. The drawing of badge, description and container is handed to
 * VintageHighlights.bindHighlight. The class extends the capped section base but turns showAll on
 * in its constructor, so every highlight is counted rather than the first three.
 */
package app.reviews2;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.AdapterGroup;

import app.util2.VintageHighlights;
import app.util2.VintageHighlights.Highlight;

import analytics.Analytics;

import highlights.HighlightViewHolder;

public final class HighlightsAdapter extends CappedSectionAdapter {
    public final FragmentActivity activity;
    public List<Highlight> highlights;

    public HighlightsAdapter(AdapterGroup adapterGroup, FragmentActivity activity, List<Highlight> highlights) {
        super(adapterGroup);
        this.activity = activity;
        this.highlights = highlights;
        // With this set, getCount returns highlights.size() rather than stopping at three.
        showAll = true;
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder held, int position) {
        HighlightViewHolder holder = (HighlightViewHolder) held;
        Highlight data = highlights.get(position);

        // A null entry is reported to Analytics with a flag key, and the row is not bound, so a
        // recycled holder keeps what it last showed.
        if (data == null) {
            Analytics.getInstance().keys.put("data is null", Boolean.toString(true));
            Analytics.getInstance().recordException(new RuntimeException("HighlightsItemViewHolder"));
        } else {
            // Only the first row hides its divider, so dividers appear only between rows.
            holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            VintageHighlights.bindHighlight(holder.activity, data, holder.badge, holder.description, holder.itemContainer);

        }
    }

    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HighlightViewHolder(activity, parent);
    }

    @Override public final int getFullCount() {
        // The list must be non-null here; it is the reference given to the constructor or assigned
        // later.
        return highlights.size();
    }

}
