/*
 * Shows a vintage comparison section: a horizontally paged list with one page per sort order,
 * linked to a tab layout. The hosting activity must implement VintageCountProvider and
 * VintageComparisonHelper.VintageListProvider, since both are cast without checks. Each bind
 * builds a new VintageRowsAdapter from the sort options. Each page then asks
 * VintageComparisonHelper for its vintages under that order and inflates one item view per vintage
 * into a plain LinearLayout.
 */
package app.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.views.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listeners.ActionClickListener;

import app.ui.StableIdAdapter;

import app.reviews2.SectionTitleProvider;

import app.util2.VintageComparisonHelper;

import soltator.web.app.R;

public final class VintageComparisonAdapter extends OptionalHeaderAdapter {
    public final FragmentActivity activity;
    public final long wineId;

    public VintageComparisonAdapter(StableIdAdapter stableIdAdapter, FragmentActivity fragmentActivity, long j) {
        super(stableIdAdapter);
        this.activity = fragmentActivity;
        this.wineId = j;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        VintageComparisonViewHolder vintageComparisonViewHolder = new VintageComparisonViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.vintage_comparison_wine_page, viewGroup, false));
        // Attached once per holder at creation; a second new helper on the same list would throw,
        // because the list already has a fling listener.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(vintageComparisonViewHolder.vintageList);
        return vintageComparisonViewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VintageComparisonViewHolder vintageComparisonViewHolder = (VintageComparisonViewHolder) viewHolder;
        // The show-all control appears only above five vintages: 6 shows it, 5 hides it.
        vintageComparisonViewHolder.showAllButton.setVisibility(((VintageCountProvider) this.activity).getVintageCount() > 5 ? View.VISIBLE : View.GONE);
        vintageComparisonViewHolder.showAllButton.setOnClickListener(new ActionClickListener(11, this, vintageComparisonViewHolder));
        // A new inner adapter on each bind, so the pages reflect the current sort options and the
        // activity's current data.
        vintageComparisonViewHolder.vintageList.setAdapter(new VintageRowsAdapter(this.wineId, this.activity, VintageComparisonHelper.sortOptions((VintageComparisonHelper.VintageListProvider) this.activity)));
        vintageComparisonViewHolder.tabLayout.setRecyclerView(vintageComparisonViewHolder.vintageList);
    }

    public interface VintageCountProvider {
        int getVintageCount();
    }

    public static final class VintageComparisonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(view) has set itemView, so this lookup can use it.
         */
        public final CustomTabLayout tabLayout = ((CustomTabLayout) this.itemView.findViewById(R.id.tab_layout));
        public final View showAllButton;
        public final RecyclerView vintageList;

        public VintageComparisonViewHolder(View view) {
            super(view);
            this.vintageList = (RecyclerView) this.itemView.findViewById(R.id.recycler_view);
            this.showAllButton = this.itemView.findViewById(R.id.show_all_vintages_available);
        }
    }

    public static final class VintageRowsAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
        public final FragmentActivity activity;
        /**
         * One page per entry; getItemCount and getTitleRes both read this list, and a null or
         * empty list gives no pages.
         */
        public final List<VintageComparisonHelper.SortOrder> sortModes;
        public final long wineId;

        public VintageRowsAdapter(long j, FragmentActivity fragmentActivity, ArrayList<VintageComparisonHelper.SortOrder> arrayList) {
            this.activity = fragmentActivity;
            this.sortModes = arrayList;
            this.wineId = j;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VintageRowViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.vintage_comparison_wine_page_item, viewGroup, false));
        }

        @Override
        public final int getTitleRes(Integer num) {
            // Integer.MIN_VALUE is what a null or empty sortModes returns; otherwise the order's
            // ordinal picks the title: 0 is recent, 1 best price, 2 top rating.
            int i = Integer.MIN_VALUE;
            if (sortModes != null) {
                if (!sortModes.isEmpty()) {
                    int ordinal = this.sortModes.get(num.intValue()).ordinal();
                    if (ordinal == 0) {
                        i = R.string.recent;
                    } else if (ordinal == 1) {
                        i = R.string.best_price;
                    } else if (ordinal == 2) {
                        i = R.string.top_rating;
                    } else {
                        i = android.R.id.empty;
                    }
                }
            }
            return i;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            VintageRowViewHolder vintageRowViewHolder = (VintageRowViewHolder) viewHolder;
            // Recycled holders still carry the previous page's item views, so these are removed
            // before the new ones are added.
            vintageRowViewHolder.container.removeAllViews();
            // The selected vintage and prices are read fresh from the activity on every bind and
            // passed to both loading and binding, so each item view is matched against the same
            // selection and price map.
            Long selectedVintageId = ((VintageComparisonHelper.VintageListProvider) this.activity).getSelectedVintageId();
            Map<Long, MerchantCheckoutPricesAndAvailability> prices = ((VintageComparisonHelper.VintageListProvider) this.activity).getPrices();
            // The 5 here matches the count above which the show-all control appears.
            List<Vintage> loadVintages = VintageComparisonHelper.loadVintages(this.wineId, selectedVintageId, this.sortModes.get(i), prices, 5);
            for (Vintage vintage : loadVintages) {
                View inflate = LayoutInflater.from(this.activity).inflate(R.layout.vintage_comparison_item_view, vintageRowViewHolder.container, false);
                VintageComparisonHelper.bindVintage(selectedVintageId, vintage, new VintageComparisonHelper.VintageViewHolder(inflate), prices);
                vintageRowViewHolder.container.addView(inflate);
            }
        }

        @Override
        public final int getItemCount() {
            if (this.sortModes == null || this.sortModes.isEmpty()) {
                return 0;
            }
            return this.sortModes.size();
        }

        public static final class VintageRowViewHolder extends RecyclerView.ViewHolder {
            public final LinearLayout container;

            public VintageRowViewHolder(View view) {
                super(view);
                this.container = (LinearLayout) view.findViewById(R.id.container);
            }
        }
    }
}
