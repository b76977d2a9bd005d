/*
 * Reports a tap on a wine style card to WineStyleAdapter.openStyleDetail, passing whether the
 * card's description is currently shown expanded.
 */
package app.reviews;

import android.view.View;

public final class ExpandToggleListener implements View.OnClickListener {
    public final WineStyleAdapter.WineStyleViewHolder holder;
    public final WineStyleAdapter owner;

    public ExpandToggleListener(WineStyleAdapter wineStyleAdapter, WineStyleAdapter.WineStyleViewHolder wineStyleViewHolder) {
        this.owner = wineStyleAdapter;
        this.holder = wineStyleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        View descriptionExpanded = this.holder.descriptionExpanded;
        // True when either expanded view exists and is VISIBLE; the second view is checked only if
        // the first is null or not visible, and a card lacking both gives false.
        boolean expanded = (descriptionExpanded != null && descriptionExpanded.getVisibility() == View.VISIBLE) || ((descriptionExpanded = this.holder.descriptionExpandedRatingOne) != null && descriptionExpanded.getVisibility() == View.VISIBLE);
        WineStyleAdapter.openStyleDetail(this.owner, expanded);
    }
}
