/*
 * Binds the rows of a grape list shown inside another list. The grapes, the percentage map and the
 * showPercent flag are public fields that GrapesAdapter sets before calling notifyAllChanged, and
 * bindViewHolder reads them per row. An absent or empty list becomes a single placeholder row.
 * Otherwise each row shows a grape name, with a colour and click handler that depend on whether
 * the grape has detailed info, plus a share percentage when enabled.
 */
package app.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterGroup;
import adapter.DataBinder;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.List;

import soltator.web.app.R;

public final class GrapeItemsAdapter extends DataBinder {
    public final FragmentActivity activity;
    /**
     * Null and empty both count as no grapes: getCount then reports one row and bind shows the
     * placeholder layout.
     */
    public List<Grape> grapes;
    /**
     * Keyed by grape id; only looked up while showPercent is true.
     */
    public LongSparseArray<Integer> percentages;
    public boolean showPercent;

    public GrapeItemsAdapter(AdapterGroup adapterGroup, FragmentActivity fragmentActivity) {
        super(adapterGroup);
        this.activity = fragmentActivity;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new GrapeViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.grapes_textview, viewGroup, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GrapeViewHolder grapeViewHolder = (GrapeViewHolder) viewHolder;
        // Cleared first because holders are recycled: the placeholder row and a null grape must
        // not keep a listener from an earlier grape.
        grapeViewHolder.itemView.setOnClickListener(null);
        List<Grape> list = grapes;
        if (list == null || list.isEmpty()) {
            grapeViewHolder.grapesLayout.setVisibility(View.GONE);
            grapeViewHolder.noGrapesLayout.setVisibility(View.VISIBLE);
        } else {
            grapeViewHolder.noGrapesLayout.setVisibility(View.GONE);
            grapeViewHolder.grapesLayout.setVisibility(View.VISIBLE);
            // Hidden by default on each bind, then shown only when a non-zero percentage is found
            // below.
            grapeViewHolder.percentageText.setVisibility(View.GONE);
            Grape grape = grapes.get(i);
            if (grape != null) {
                grapeViewHolder.nameText.setText(grape.getName());
                if (grape.getHas_detailed_info()) {
                    grapeViewHolder.nameText.setTextColor(grapeViewHolder.itemView.getResources().getColor(R.color.smoke));
                    grapeViewHolder.itemView.setOnClickListener(new com.stripe.android.view.RowClickListener(8, grapeViewHolder, grape));
                } else {
                    grapeViewHolder.nameText.setTextColor(grapeViewHolder.itemView.getResources().getColor(R.color.smoke_backdrop));
                    grapeViewHolder.itemView.setOnClickListener(null);
                }
                // For example, with showPercent on and the map holding 40 for this grape's id, the
                // label shows the x_percent text with 40; a missing entry or 0 keeps it hidden.
                if (showPercent && percentages.get(grape.getId().longValue(), null) != null && percentages.get(grape.getId().longValue(), null).intValue() != 0) {
                    grapeViewHolder.percentageText.setVisibility(View.VISIBLE);
                    grapeViewHolder.percentageText.setText(activity.getString(R.string.x_percent, percentages.get(grape.getId().longValue(), null)));
                }
            }
            // Only the first row drops its divider, so dividers sit between rows.
            if (i == 0) {
                grapeViewHolder.divider.setVisibility(View.GONE);
            } else {
                grapeViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    // A single placeholder row is shown when there are no grapes
    @Override
    public final int getCount() {
        List<Grape> list = grapes;
        // Null gives 1, and a list of four gives 4.
        return (list == null || list.isEmpty()) ? 1 : grapes.size();
    }

    public static final class GrapeViewHolder extends RecyclerView.ViewHolder {
        public final View divider;
        public final View grapesLayout;
        public final TextView nameText;
        public final View noGrapesLayout;
        public final TextView percentageText;

        public GrapeViewHolder(View view) {
            super(view);
            this.grapesLayout = view.findViewById(R.id.grapes_layout);
            this.noGrapesLayout = view.findViewById(R.id.no_grapes_layout);
            this.nameText = (TextView) view.findViewById(R.id.grapName_text);
            this.percentageText = (TextView) view.findViewById(R.id.percentage);
            this.divider = view.findViewById(R.id.divider);
        }
    }
}
