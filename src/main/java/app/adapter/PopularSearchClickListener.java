/*
 * Handles a tap on a popular search card. It records one analytics event, chosen by the value
 * FieldTypeCodes.fromOrder returns for the adapter's spanCount, and then opens the search. The
 * values 0 to 3 each select a different event and set of properties; any other value records
 * nothing, but the search still opens.
 */
package app.adapter;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.garvodex.fragments.GarvoDexFragment;

import app.analytics.AnalyticsTracker;

import app.tracking.AnalyticsHelper;

import models.PopularSearchItem;

import codes.FieldTypeCodes;

public final class PopularSearchClickListener implements View.OnClickListener {
    public final PopularSearchAdapter adapter;
    public final PopularSearchAdapter.PopularSearchViewHolder holder;
    public final PopularSearchItem item;

    public PopularSearchClickListener(PopularSearchAdapter popularSearchAdapter, PopularSearchItem item, PopularSearchAdapter.PopularSearchViewHolder viewHolder) {
        this.adapter = popularSearchAdapter;
        this.item = item;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (FieldTypeCodes.fromOrder(this.adapter.spanCount)) {
            case 0:
                AnalyticsHelper.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_PROMO_CARD_ACTION, "Type", "Popular WE Searches", "Action", "Open");
                break;
            case 1:
                // Logs every filter of the search, with each list filter joined into one value by
                // AnalyticsHelper.joinValues.
                GarvoDexSearch search = this.item.search;
                AnalyticsHelper.getInstance().track(AnalyticsTracker.AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, "Wine type", AnalyticsHelper.joinValues(search.getWine_types()), "Price range min", search.getPrice_range_minimum(), "Price range max", search.getPrice_range_maximum(), "Average rating", search.getAverage_rating(), "Styles", AnalyticsHelper.joinValues(search.getWine_style_ids()), "Regions", AnalyticsHelper.joinValues(search.getRegion_ids()), "Bottle Sizes", AnalyticsHelper.joinValues(search.getBottle_size_ids()), "Grapes", AnalyticsHelper.joinValues(search.getGrape_ids()), "Countries", AnalyticsHelper.joinValues(search.getCountry_codes()), "Food pairing", AnalyticsHelper.joinValues(search.getFood_pairing_ids()), "Vintages", AnalyticsHelper.joinValues(search.getWine_years()), "From", "Popular Searches");
                break;
            case 2:
                AnalyticsHelper.getInstance();
                // This event is sent through AnalyticsTracker and carries no properties.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.VC_Landing_Page_Button_Popular_Search);
                break;
            case 3:
                // Records the card title resolved from its string resource, the card's current
                // position in the band and the adapter's lastClickedPosition as the band's
                // position.
                AnalyticsHelper.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Poplar we searches", "Action", "Open we search", "Name", this.holder.itemView.getContext().getString(this.item.titleRes), "Position in band", Integer.valueOf(this.holder.getAdapterPosition()), "Position of the band", this.adapter.lastClickedPosition);
                break;
        }
        // Runs after the switch whichever case was taken, using the card's context and the item's
        // saved search.
        GarvoDexFragment.openSearch(this.holder.itemView.getContext(), this.item.search);
    }
}
