/*
 * Provides a horizontally scrolling bar of filter-category tabs held in a FilterSlidingTabStrip.
 * populateTabStrip must run first: it stores the helper and the category list, inflates one tab
 * view per category and binds its click. A click moves the strip's bar, records the category as
 * selected, rebuilds the look of each tab through setViewState, and then reports the click to the
 * helper. Each tab's look depends on the selected category, showSelectedState and the item count
 * the helper returns for that category. Tab views are matched to categories by list index.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.FilterCategory;

import java.util.List;

import app.util2.ExploreFilters;

import androidx.core.content.ContextCompat;

public class FilterTabLayout extends HorizontalScrollView {

    private static final String TAG = FilterTabLayout.class.getSimpleName();

    /**
     * The only child of this scroll view; holds the tab views in list order.
     */
    public final FilterSlidingTabStrip mTabStrip;
    /**
     * The category that setViewState draws as selected.
     */
    public FilterCategory selectedFilterType;
    /**
     * Supplies per-category counts and receives tab clicks; set by populateTabStrip.
     */
    private IHelper iHelper;
    private Context context;
    private List<FilterCategory> filterTypes;
    /**
     * When false, no tab is drawn as selected and the strip's bar is painted transparent.
     */
    private boolean showSelectedState = true;

    public FilterTabLayout(Context context) {
        this(context, null);
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width when the tabs are narrower than it.
        setFillViewport(true);
        mTabStrip = new FilterSlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Updates the tabs before the callback, so the helper is called with the new selection already
     * on screen.
     */
    private void handleTabClick(FilterCategory filterType, IHelper iHelper, View view) {
        selectTab(filterType);
        iHelper.onClick(this, filterType);
    }

    private void selectTab(FilterCategory filterType) {

        // Acts only when every category has a view; otherwise nothing changes on screen, though
        // handleTabClick still notifies the helper.
        if (mTabStrip.getChildCount() == filterTypes.size()) {

            for (FilterCategory filterCategory : filterTypes) {
                if (filterCategory.equals(filterType)) {
                    try {
                        // An offset of 0 places the bar exactly under the tab; any exception from
                        // the strip is swallowed, so the tab views are still refreshed.
                        mTabStrip.onViewPagerPageChanged(filterTypes.indexOf(filterCategory), 0f);
                    } catch (Exception e) {
                        // ignored
                    }

                    setSelectedTabView(filterType);
                    return;
                }
            }
        }
    }

    /**
     * Looks the child views up again on each call instead of caching a holder on the view.
     */
    private void setViewState(View view, FilterCategory filterType) {

        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tabTitleView.setText(ExploreFilters.getFilterTitle(filterType));
        // The badge starts hidden and is shown at the end only for a positive count.
        viewHolder.selectedItemCount.setVisibility(View.GONE);

        // Needs iHelper, so populateTabStrip must have run.
        final int selectedFilterTypeItemCount = iHelper.getSelectedNumberOfItems(filterType);

        boolean isSelected = false;

        // There are three looks: the selected tab, an unselected tab whose category has items
        // chosen, and an unselected tab with none. Each has its own text colour and its own icon
        // set.
        if (showSelectedState && filterType.equals(selectedFilterType)) {
            isSelected = true;

            view.setSelected(true);
            viewHolder.tabTitleView.setTextColor(ContextCompat.getColor(context, R.color.ruby_bold));

            // MERCHANT has no dedicated selected icon here, so it reuses its filled icon.
            switch (filterType) {
                case TYPE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_selected_24dp);
                    break;

                case COUNTRY:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_country_selected_24dp);
                    break;
                case REGION:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_region_selected_24dp);
                    break;
                case GRAPE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_grape_selected_24dp);
                    break;
                case STYLE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_selected_24dp);
                    break;
                case TASTE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_taste_selected_24dp);
                    break;
                case BOTTLE_SIZE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_bottle_size_selected_24dp);
                    break;
                case VINTAGE:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_vintage_selected_24dp);
                    break;
                case PAIRING:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_selected_24dp);
                    break;
                case SPECIAL:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_rosette_selected_24);
                    break;
                case MERCHANT:
                    viewHolder.tabImageView.setImageResource(R.drawable.ic_nav_shop_fill);
                    break;
                default:
                    viewHolder.tabImageView.setImageResource(-1);
                    break;
            }

        } else {
            // Also reached for every tab when showSelectedState is false, so no tab stays
            // selected.
            view.setSelected(false);
            if (selectedFilterTypeItemCount > 0) {
                viewHolder.tabTitleView.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));

                switch (filterType) {
                    case COUNTRY:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_country_fill_24dp);
                        break;
                    case REGION:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_region_fill_24dp);
                        break;
                    case GRAPE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_grape_fill_24dp);
                        break;
                    case TYPE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_fill_24dp);
                        break;
                    case STYLE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_fill_24dp);
                        break;
                    case TASTE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_taste_fill_24dp);
                        break;
                    case BOTTLE_SIZE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_bottle_size_fill_24dp);
                        break;
                    case VINTAGE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_vintage_fill_24dp);
                        break;
                    case SPECIAL:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_rosette_fill_24);
                        break;
                    case MERCHANT:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_nav_shop_fill);
                        break;
                    case PAIRING:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_fill_24dp);
                        break;
                    default:
                        viewHolder.tabImageView.setImageResource(-1);
                        break;
                }

            } else {
                viewHolder.tabTitleView.setTextColor(ContextCompat.getColor(context, R.color.smoke_backdrop));

                switch (filterType) {
                    case COUNTRY:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_country_24dp);
                        break;
                    case REGION:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_region_24dp);
                        break;
                    case GRAPE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_grape_24dp);
                        break;
                    case TYPE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_type_24dp);
                        break;
                    case STYLE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_wine_style_24dp);
                        break;
                    case TASTE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_taste_24dp);
                        break;
                    case BOTTLE_SIZE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_bottle_size_24dp);
                        break;
                    case VINTAGE:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_vintage_24dp);
                        break;
                    case MERCHANT:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_nav_shop);
                        break;
                    case PAIRING:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_filter_food_pairing_24dp);
                        break;
                    case SPECIAL:
                        viewHolder.tabImageView.setImageResource(R.drawable.ic_rosette_24);
                        break;
                    default:
                        viewHolder.tabImageView.setImageResource(-1);
                        break;
                }
            }
        }

        // isSelected matches the branch taken above; with showSelectedState false, the else branch
        // has already cleared the flag.
        if (showSelectedState) {
            view.setSelected(isSelected);
        }

        if (selectedFilterTypeItemCount > 0) {
            viewHolder.selectedItemCount.setVisibility(View.VISIBLE);
            viewHolder.selectedItemCount.setText(Integer.toString(selectedFilterTypeItemCount));
            // The badge background follows selection; for example, a count of 3 on the selected
            // tab shows "3" on the selected background.
            viewHolder.selectedItemCount.setBackgroundResource(isSelected ? R.drawable.filter_item_count_selected : R.drawable.filter_item_count);
        }
    }

    /**
     * Marks the given category selected and refreshes all tabs, so counts and icons are read again
     * from the helper.
     */
    public void onFilterItemUpdate(FilterCategory filterType) {
        setSelectedTabView(filterType);
    }

    /**
     * Replaces the helper and the list and rebuilds every tab; the old tab views and their
     * listeners are dropped.
     */
    public synchronized void populateTabStrip(IHelper iHelper, List<FilterCategory> filterTypes) {

        this.iHelper = iHelper;
        this.filterTypes = filterTypes;

        mTabStrip.removeAllViews();

        for (FilterCategory filterType : filterTypes) {
            // Inflated without a parent, so the layout root's own layout params are not kept;
            // addView gives it the strip's defaults.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_item, null, false);

            setViewState(view, filterType);
            // The lambda captures the helper passed to this call, so a later populateTabStrip call
            // rebinds clicks only through the new views it creates.
            view.setOnClickListener(v -> handleTabClick(filterType, iHelper, v));
            mTabStrip.addView(view);
        }
    }

    /**
     * filterType must be in the list given to populateTabStrip, or getChildAt receives index -1.
     * performClick runs the same path as a user tap, including the helper callback.
     */
    public void setSelectedTab(FilterCategory filterType) {
        selectedFilterType = filterType;
        mTabStrip.getChildAt(filterTypes.indexOf(filterType)).performClick();
    }

    public void setSelectedTabView(FilterCategory filterType) {

        this.selectedFilterType = filterType;

        // Same guard as selectTab: without a view for each category nothing is refreshed, though
        // the selection is still stored.
        if (mTabStrip.getChildCount() == filterTypes.size()) {
            for (FilterCategory filterCategory : filterTypes) {

                View filterTypeView = mTabStrip.getChildAt(filterTypes.indexOf(filterCategory));
                setViewState(filterTypeView, filterCategory);
            }
        }
    }

    /**
     * Existing tab views keep their look until the next refresh through setSelectedTabView or
     * onFilterItemUpdate.
     */
    public void setShowSelectedState(boolean showSelectedState) {
        this.showSelectedState = showSelectedState;
        mTabStrip.showIndicator(showSelectedState);
    }

    /**
     * Implemented by the owner of this layout; onClick receives this FilterTabLayout as its view.
     */
    public interface IHelper {

        int getSelectedNumberOfItems(FilterCategory filterType);

        void onClick(View view, FilterCategory filterType);
    }

    /**
     * Non-static inner class that finds a tab view's icon, title and count badge by id.
     */
    public class ViewHolder {
        public final ImageView tabImageView;
        public final TextView tabTitleView;
        public final TextView selectedItemCount;

        public ViewHolder(View root) {
            this.tabImageView = (ImageView) root.findViewById(R.id.image_view);
            this.tabTitleView = (TextView) root.findViewById(R.id.tab_title);
            this.selectedItemCount = (TextView) root.findViewById(R.id.selected_item_count);
        }
    }

}
