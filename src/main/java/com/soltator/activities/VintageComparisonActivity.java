/*
 * Shows a wine's vintages as horizontally snapping pages, one per sort order from
 * VintageComparisonHelper.sortOptions, each page holding its own vintage list and tied to a tab
 * strip. onCreate builds the pages without prices and queues a WineIndexPriceSyncJob, keeping its
 * id. When a matching VintageAvailability event arrives on the main thread, the price map is
 * stored and the pages are rebuilt. The helper reads the selected vintage and the prices back
 * through the VintageListProvider methods.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.views.CustomTabLayout;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.VintageComparisonHelper;

import app.jobs.WineIndexPriceSyncJob;

import app.events.VintageAvailability;

import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.reviews2.SectionTitleProvider;

public class VintageComparisonActivity extends BaseActivity implements VintageComparisonHelper.VintageListProvider {

    public RecyclerView recyclerView;
    public CustomTabLayout tabLayout;

    /**
     * Null until the matching availability event arrives; getPrices and every page bind read it,
     * so pages bound before then get no prices.
     */
    public HashMap merchantPrices;

    public long wineId;
    public String requestId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vintage_comparison_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ViewUtils.setActionBarTypeface(this);

        tabLayout = (CustomTabLayout) findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Snapping makes the recycler settle on one section page at a time, like a pager.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        wineId = getIntent().getLongExtra("ARG_WINE_ID", 0);

        // A missing ARG_WINE_ID reads as 0, and any id of 0 or below closes the activity instead
        // of loading.
        if (wineId > 0) {
            recyclerView.setAdapter(new VintageSectionAdapter(wineId, VintageComparisonHelper.sortOptions(this)));

            tabLayout.setSelectedTabIndex(getIntent().getIntExtra("ARG_SELECTED_TAB", 0));
            tabLayout.setRecyclerView(recyclerView);

            WineIndexPriceSyncJob syncJob = new WineIndexPriceSyncJob(wineId, null);
            // The job's id is kept so that only the availability event answering this request is
            // accepted.
            requestId = syncJob.getId();
            jobManager.addJobInBackground(syncJob);
        } else {
            supportFinishAfterTransition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VintageAvailability availability) {
        // Events for other requests are ignored; a matching one replaces the adapter entirely so
        // every page rebinds with the new prices, and the tab layout is attached to the rebuilt
        // list.
        if (requestId == availability.alias) {
            merchantPrices = availability.vintagesById;

            recyclerView.setAdapter(new VintageSectionAdapter(wineId, VintageComparisonHelper.sortOptions(this)));
            tabLayout.setRecyclerView(recyclerView);
        }
    }
    @Override
    public long getSelectedVintageId() {
        // Read from the intent on every call; 0 when ARG_CURRENT_VINTAGE_ID was not passed.
        return getIntent().getLongExtra("ARG_CURRENT_VINTAGE_ID", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so availability events posted while the activity is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public Map<Long, MerchantCheckoutPricesAndAvailability> getPrices() {
        return merchantPrices;
    }

    /**
     * Outer adapter with one page per sort order; a page's inner vintage list is rebuilt each time
     * that page is bound.
     */
    public final class VintageSectionAdapter extends RecyclerView.Adapter<VintageSectionAdapter.VintageSectionViewHolder> implements SectionTitleProvider {

        public List<VintageComparisonHelper.SortOrder> sortModes;
        public long wineId;

        /**
         * The raw ArrayList is stored as the sort-order list that getTitleRes and onBindViewHolder
         * index by section or position.
         */
        public VintageSectionAdapter(long wineId, ArrayList sortModes) {
            this.sortModes = sortModes;
            this.wineId = wineId;
        }

        @Override
        public int getTitleRes(final Integer section) {
            // Integer.MIN_VALUE is returned when there are no sort orders; ordinals 0, 1 and 2 map
            // to recent, best price and top rating, and any other ordinal to android.R.id.empty.
            // For example, a section whose sort order has ordinal 1 gets R.string.best_price.
            int id = Integer.MIN_VALUE;
            if (sortModes != null && !sortModes.isEmpty()) {
                switch(sortModes.get(section).ordinal()) {
                    case 0:
                        id = R.string.recent;
                        break;
                    case 1:
                        id = R.string.best_price;
                        break;
                    case 2:
                        id = R.string.top_rating;
                        break;
                    default:
                        id = android.R.id.empty;
                        break;
                }
            }
            return id;
        }



        @Override
        public int getItemCount() {
            // A null or empty list gives 0 pages.
            return sortModes != null && !sortModes.isEmpty() ? sortModes.size() : 0;
        }

        @Override
        public void onBindViewHolder(VintageSectionViewHolder holder, int position) {
            // Each bind loads the vintages for this page's sort order with the current prices,
            // which may still be null, and gives the page a fresh adapter.
            VintageComparisonHelper.VintageAdapter adapter =
                    new VintageComparisonHelper.VintageAdapter(VintageComparisonHelper.loadVintages(wineId, getSelectedVintageId(), sortModes.get(position), merchantPrices, null));
            holder.recyclerView.setAdapter(adapter);
        }

        @Override
        public VintageSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VintageSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vintage_comparison_activity_item, parent, false));
        }

        public final class VintageSectionViewHolder extends RecyclerView.ViewHolder {

            public final RecyclerView recyclerView;

            public VintageSectionViewHolder(View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            }
        }
    }
}
