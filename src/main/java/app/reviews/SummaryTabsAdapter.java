/*
 * Shows highlights, critics and facts inside a nested RecyclerView whose adapter is one
 * `AdapterGroup` holding the three sections in that order. `updateData` copies a `SummaryData`
 * snapshot into the sections and toggles each section's header. `bindViewHolder` shows a chip only
 * for sections that have data, and hides the whole chip group when at most one section does.
 * Choosing a tab checks its chip and scrolls the nested list to the first position of that
 * section. With no explicit choice, critics is preferred, then highlights, then facts.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.databasemanager.vivinomodels.WineFacts;

import java.util.ArrayList;
import java.util.List;

import app.ui.StableIdAdapter;

import adapter.AdapterGroup;

import app.reviews2.CriticsAdapter;
import app.reviews2.HighlightsSection;
import app.reviews2.WineFactsAdapter;

import app.util2.VintageHighlights;

import app.views.binding.ReviewListBinding;

import app.listeners.ActionClickListener;
import app.listeners.ClickHandler2;

import soltator.web.app.R;

/**
 * Shows highlights, critics and facts as sections of one list, selected through chips.
 */
public final class SummaryTabsAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    public SummaryData summaryData;
    public final CriticsAdapter criticsAdapter;
    public final WineFactsAdapter factsAdapter;
    public final HighlightsSection highlightsAdapter;
    /**
     * While this is true, every bind re-runs the initial tab choice, so a rebind moves the list
     * back to the preferred section.
     */
    public boolean autoSelectTab = true;

    /**
     * A single group is shared by every holder this adapter creates. The order in which sections
     * are added decides where each one sits in the combined list.
     */
    public AdapterGroup sectionsAdapter = new AdapterGroup();

    public static final class SummaryTabsViewHolder extends RecyclerView.ViewHolder {
        public final ReviewListBinding binding;

        public SummaryTabsViewHolder(ReviewListBinding binding) {
            super((CardView) binding.rootContainer);

            this.binding = binding;

            // Attach a SnapHelper to the summary list.
            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            // The `PagerSnapHelper` makes a scroll of the nested list settle on one item instead
            // of stopping between items.
            snapHelper.attachToRecyclerView((RecyclerView) binding.bottomView);
        }
    }

    public SummaryTabsAdapter(StableIdAdapter parent, FragmentActivity activity, SummaryData summaryData) {
        super(parent);
        this.activity = activity;
        this.summaryData = summaryData;
        // Each section gets `sectionsAdapter` as its parent, which works because the field
        // initializer runs before the constructor body.
        highlightsAdapter = new HighlightsSection(activity, sectionsAdapter);
        criticsAdapter = new CriticsAdapter(activity, sectionsAdapter);
        factsAdapter = new WineFactsAdapter(activity, sectionsAdapter);
        sectionsAdapter.addAdapter(highlightsAdapter);
        sectionsAdapter.addAdapter(criticsAdapter);
        sectionsAdapter.addAdapter(factsAdapter);

        // `updateData` runs last because it writes into the three section adapters created above.
        updateData();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryTabsViewHolder viewHolder = (SummaryTabsViewHolder) holder;

        // `numberOfTabs` counts the sections with data. Only critics gives 1, so the chip group is
        // hidden. Critics and facts give 2, so it is shown.
        int numberOfTabs = 0;
        // `summaryData` and its lists must be non-null, since `isEmpty` is called on them without
        // checks.
        if (!summaryData.highlights.isEmpty()) {
            numberOfTabs++;
            ((Chip) viewHolder.binding.iconView).setVisibility(View.VISIBLE); // Highlights
        } else {
            ((Chip) viewHolder.binding.iconView).setVisibility(View.GONE);
        }

        if (hasCriticsData()) {
            numberOfTabs++;
            ((Chip) viewHolder.binding.progressView).setVisibility(View.VISIBLE); // Critics
        } else {
            ((Chip) viewHolder.binding.progressView).setVisibility(View.GONE);
        }

        if (hasFactsData()) {
            numberOfTabs++;
            ((Chip) viewHolder.binding.detailView).setVisibility(View.VISIBLE); // Facts
        } else {
            ((Chip) viewHolder.binding.detailView).setVisibility(View.GONE);
        }

        if (numberOfTabs <= 1) {
            ((ChipGroup) viewHolder.binding.chipContainer).setVisibility(View.GONE);
        } else {
            ((ChipGroup) viewHolder.binding.chipContainer).setVisibility(View.VISIBLE);
        }

        // Skipping this when `autoSelectTab` is false keeps the tab the user last chose.
        if(autoSelectTab){
            selectInitialTab(viewHolder);
        }
    }

    /**
     * If no section has data, no chip is checked and the nested list is not scrolled.
     */
    public final void selectInitialTab(SummaryTabsViewHolder viewHolder) {
        if (hasCriticsData()) {
            // show critics
            selectCriticsTab(viewHolder);
        } else if (!summaryData.highlights.isEmpty()) {
            // show highlights
            selectHighlightsTab(viewHolder);
        } else if (hasFactsData()) {
            // show facts
            selectFactsTab(viewHolder);
        }
    }

    /**
     * The scroll target is the position that `sectionsAdapter` reports for item 0 of the critics
     * section.
     */
    public final void selectCriticsTab(final SummaryTabsViewHolder viewHolder) {
        ((Chip) viewHolder.binding.progressView).setChecked(true);
        ((RecyclerView) viewHolder.binding.bottomView).scrollToPosition(sectionsAdapter.getGlobalPosition(criticsAdapter, 0));
    }

    public final void selectFactsTab(final SummaryTabsViewHolder viewHolder) {
        ((Chip) viewHolder.binding.detailView).setChecked(true);
        ((RecyclerView) viewHolder.binding.bottomView).scrollToPosition(sectionsAdapter.getGlobalPosition(factsAdapter, 0));
    }

    public final void selectHighlightsTab(final SummaryTabsViewHolder viewHolder) {
        ((Chip) viewHolder.binding.iconView).setChecked(true);
        ((RecyclerView) viewHolder.binding.bottomView).scrollToPosition(sectionsAdapter.getGlobalPosition(highlightsAdapter, 0));
    }

    /**
     * The method is synchronized on this adapter. A section with no data keeps its previous
     * contents and only has its header flag turned off. The highlights and critics sections push
     * the new data into their inner adapter, when that adapter exists, and then notify.
     */
    public final synchronized void updateData() {
        if (!summaryData.highlights.isEmpty()) {
            highlightsAdapter.highlights = summaryData.highlights;
            if (highlightsAdapter.adapter10 != null) {
                highlightsAdapter.adapter10.highlights = summaryData.highlights;
                highlightsAdapter.notifyAllChanged();
            }
            highlightsAdapter.headerVisible = true;
        } else {
            highlightsAdapter.headerVisible = false;
        }

        // `reviews` and `awards` must be assigned before `buildItems`, because the rebuilt items
        // are derived from those fields.
        if (hasCriticsData()) {
            criticsAdapter.reviews = summaryData.critics;
            criticsAdapter.awards = summaryData.awards;
            if (criticsAdapter.itemsAdapter != null) {
                criticsAdapter.itemsAdapter.items = criticsAdapter.buildItems();
                criticsAdapter.notifyAllChanged();
            }
            criticsAdapter.headerVisible = true;
        } else {
            criticsAdapter.headerVisible = false;
        }

        // Facts use `headerShown`, where the other two sections use `headerVisible`. `bindFacts`
        // runs only after all four facts fields are set.
        if (hasFactsData()) {
            Vintage vintage = summaryData.vintage;
            factsAdapter.vintage = vintage;
            factsAdapter.userVintage = summaryData.userVintage;
            factsAdapter.rows = summaryData.facts;
            // An empty `WineFacts` is substituted when the vintage or its facts are missing, so
            // `bindFacts` always receives an object.
            factsAdapter.wineFacts = vintage != null && vintage.getWineFacts() != null ? vintage.getWineFacts() : new WineFacts();
            factsAdapter.bindFacts();
            factsAdapter.headerShown = true;
        } else {
            factsAdapter.headerShown = false;
        }
    }

    public final boolean hasCriticsData() {
        return !summaryData.critics.isEmpty() || !summaryData.awards.isEmpty();
    }

    /**
     * A region is enough to show facts, even when the facts row list is empty.
     */
    public final boolean hasFactsData() {
        return WineFactsAdapter.getRegion(summaryData.vintage) != null || !summaryData.facts.isEmpty();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_tabs_binder, parent, false);
        // The nested list gets a `NonScrollingLinearLayoutManager`, has nested scrolling disabled,
        // shares `sectionsAdapter` and forwards scroll events to a `ScrollTransitionListener`
        // built on the outer parent.
        final SummaryTabsViewHolder viewHolder = new SummaryTabsViewHolder(ReviewListBinding.bind(view));
        ((RecyclerView) viewHolder.binding.bottomView).setLayoutManager(new NonScrollingLinearLayoutManager(activity));
        ((RecyclerView) viewHolder.binding.bottomView).setNestedScrollingEnabled(false);
        ((RecyclerView) viewHolder.binding.bottomView).setAdapter(sectionsAdapter);
        ((RecyclerView) viewHolder.binding.bottomView).addOnScrollListener(new ScrollTransitionListener(parent));

        // The initial tab is chosen here, after the adapter is attached, and is chosen again on
        // each bind while `autoSelectTab` is true.
        selectInitialTab(viewHolder);

        ((Chip) viewHolder.binding.iconView).setOnClickListener(new ActionClickListener(9, this, viewHolder));
        ((Chip) viewHolder.binding.progressView).setOnClickListener(new ClickHandler2(12, this, viewHolder));
        ((Chip) viewHolder.binding.detailView).setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(14, this, viewHolder));

        return viewHolder;
    }

    /**
     * A snapshot of one vintage's summary content. All four lists are dereferenced unchecked
     * elsewhere and must not be null, while `vintage` may be null for the facts defaulting above.
     */
    public static final class SummaryData {
        public final Vintage vintage;
        public final UserVintage userVintage;
        public final List<VintageHighlights.Highlight> highlights;
        public final List<WineCriticReview> critics;
        public final List<Award> awards;
        public final List<WineFactsAdapter.WineFactsRow> facts;

        public SummaryData(
                Vintage vintage,
                UserVintage userVintage,
                ArrayList<VintageHighlights.Highlight> highlights,
                ArrayList<WineCriticReview> critics,
                ArrayList<Award> awards,
                ArrayList<WineFactsAdapter.WineFactsRow> facts
        ) {
            this.vintage = vintage;
            this.userVintage = userVintage;
            this.highlights = highlights;
            this.critics = critics;
            this.awards = awards;
            this.facts = facts;
        }
    }

}
