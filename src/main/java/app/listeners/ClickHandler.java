package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import java.io.Serializable;
import java.util.List;

import app.adapters.RegionAdapter;
import app.analytics.AnalyticsTracker;
import app.callbacks3.SearchFilter.SearchSelection;
import app.checkout2.TermsOfSaleClickListener;
import app.contracts.PageHost;
import app.core.DatabaseHelper;
import app.profile.ProfileHeaderAdapter;
import app.reviews.VintageDetailsAdapter;
import app.search2.FilterItem;
import app.ui.FilterChipBaseAdapter;
import market.adapters.RegionTreeAdapter;
import market.adapters.RegionTreeSectionAdapter;
import market.bands.EditorialBand;

/**
 * Click listener shared by several rows and buttons; {@code kind} selects the action, and owner,
 * item and extra are cast to the types of that action.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object extra;

    public ClickHandler(int kind, Object owner, Object item, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Keyword chip: toggles the keyword and reloads the reviews for the selection; with
                // nothing selected every keyword is used, as on the first load.
                ReviewsByTasteActivity.KeywordAdapter adapter = (ReviewsByTasteActivity.KeywordAdapter) owner;
                FlavorKeyword keyword = (FlavorKeyword) item;
                if (adapter.selectedKeywords.contains(keyword)) {
                    adapter.selectedKeywords.remove(keyword);
                } else {
                    adapter.selectedKeywords.add(keyword);
                }
                adapter.notifyItemChanged(((RecyclerView.ViewHolder) extra).getAdapterPosition());
                ((ReviewsByTasteActivity) adapter.context).loadReviews(adapter.selectedKeywords.isEmpty() ? adapter.keywords : adapter.selectedKeywords);
                return;
            }
            case 1: {
                // A chip tap selects or clears the chip, and the list follows the chosen chips.
                FilterChipBaseAdapter adapter = (FilterChipBaseAdapter) owner;
                ((FilterItem) item).isSelected = !((FilterItem) item).isSelected;
                adapter.listener.onFilterClicked((FilterItem) item);
                return;
            }
            case 2: {
                // Show all buying options.
                ((VintageDetailsAdapter) owner).openTalleLia((Vintage) item, (PriceAvailabilityBackend) extra);
                return;
            }
            case 4: {
                // Store terms of sale, for the cart's country or the given one.
                new TermsOfSaleClickListener((PageHost) owner, (CartBackend) item, (String) extra).onClick(view);
                return;
            }
            case 5: {
                // A member's club band opens the subscription management of that club.
                ProfileHeaderAdapter adapter = (ProfileHeaderAdapter) owner;
                WineClub wineClub = (WineClub) item;
                Intent intent = new Intent(adapter.fragment.getContext(), WineClubSubscriptionManagementActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                adapter.fragment.getActivity().startActivity(intent);
                return;
            }
            case 6: {
                // Sub-regions link of a region row: lists the region's sub-regions under it, or
                // hides them again when they are shown; selectedCount is the number shown.
                RegionAdapter adapter = (RegionAdapter) owner;
                int position = ((RegionAdapter.SubRegionHolder) item).getAdapterPosition();
                RegionAdapter.RegionItem regionItem = adapter.getItem(position);
                if (regionItem.selectedCount > 0) {
                    adapter.removeItems(position, regionItem.selectedCount);
                    adapter.notifyItemRangeRemoved(position + 1, regionItem.selectedCount);
                    regionItem.selectedCount = 0;
                    return;
                }
                for (Region subRegion : DatabaseHelper.getRegionDao2().queryBuilder().where(RegionDao.Properties.Parent_id.eq(regionItem.region.wineId)).orderAsc(RegionDao.Properties.Name).list()) {
                    // Rating data from the adapter's selections is carried over, as for the regions.
                    SearchSelection currentSelection = adapter.itemsByKey.get(subRegion.getId());
                    SearchSelection selection = new SearchSelection(subRegion.getId(), subRegion.getName(), currentSelection != null ? currentSelection.rating : 0, currentSelection != null ? currentSelection.ratingsCount : 0, TypeOf.INFERRED, regionItem.region.sourceName, subRegion.getId());
                    RegionAdapter.RegionItem subRegionItem = new RegionAdapter.RegionItem(3, regionItem, subRegion.getSub_regions_count(), selection);
                    regionItem.selectedCount++;
                    adapter.sourceItems.add(position + regionItem.selectedCount, subRegionItem);
                    adapter.items.add(position + regionItem.selectedCount, subRegionItem);
                }
                adapter.notifyItemRangeInserted(position + 1, regionItem.selectedCount);
                return;
            }
            case 7: {
                // Show all: the sub regions are appended below the rows given at construction,
                // which keep their connectors, and the button goes away.
                RegionTreeSectionAdapter section = (RegionTreeSectionAdapter) owner;
                RegionTreeSectionAdapter.RegionTreeSectionViewHolder holder = (RegionTreeSectionAdapter.RegionTreeSectionViewHolder) item;
                RegionTreeAdapter treeAdapter = (RegionTreeAdapter) extra;
                List<RegionBackend> subRegions = section.region.subRegions;
                if (subRegions != null && !subRegions.isEmpty()) {
                    int start = treeAdapter.regions.size();
                    treeAdapter.regions.addAll(subRegions);
                    treeAdapter.notifyItemRangeInserted(start, subRegions.size());
                }
                holder.showAll.setVisibility(View.GONE);
                return;
            }
            case 8: {
                EditorialBand band = (EditorialBand) owner;
                band.openArticle((MerchandizingCampaign) item, ((EditorialBand.ArticleViewHolder) extra).image);
                return;
            }
            case 9: {
                // Mixed case banner; owner is the banner name, sent as the source.
                String source = (String) owner;
                FragmentActivity activity = (FragmentActivity) item;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Banner", source);
                Intent intent = new Intent(activity, MixedCaseActivity.class);
                intent.putExtra("mixed_case", (Serializable) extra);
                intent.putExtra("mixed_case_source", source);
                activity.startActivity(intent);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown click kind " + kind);
        }
    }
}
