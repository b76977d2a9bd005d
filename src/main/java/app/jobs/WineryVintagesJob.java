/*
 * Fetches a winery's best-rated vintages, saves them in one transaction, and builds a list of at
 * most ten, which is posted in a VintageListHolder tagged with listId. A vintage makes the list
 * only when it has a label URI, appears in the price availability response, and has local
 * statistics with a ratings average. Cancelling the job posts WineryJobCancelledEvent.
 * fetchWineryVintages can also be called directly to get the holder without posting it.
 */
package app.jobs;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core.DatabaseHelper;
import app.events.VintageListHolder;
import app.events.WineryJobCancelledEvent;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

/**
 * Job syncing winery best rated wines.
 */
public final class WineryVintagesJob extends BaseApiJob {
    public static final int START_INDEX = 0;

    public final long wineryId;
    public final boolean includeRatings;
    public Long listId;

    public WineryVintagesJob(long id, long wineryId) {
        super(2, WineryVintagesJob.class.getSimpleName());

        this.listId = id;

        this.wineryId = wineryId;
        // This is the only constructor, so includeRatings is always true and price availability is
        // always fetched.
        this.includeRatings = true;
    }

    @Override
    public final void onCancel(int runCount, Throwable e) {
        // On cancel a WineryJobCancelledEvent is posted, so listeners can stop waiting for the list.
        org.greenrobot.eventbus.EventBus.getDefault().post(new WineryJobCancelledEvent());
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        VintageListHolder vintageListHolder = fetchWineryVintages();
        if (vintageListHolder != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(vintageListHolder);
        }
    }

    public final VintageListHolder fetchWineryVintages() throws Throwable {
        retrofit2.Response<List<VintageBackend>> response = api().getWineryBestRated(wineryId).execute();

        if (response.isSuccessful()) {
            List<VintageBackend> vintageBackends = response.body();
            List<Long> vintageIds = new ArrayList<>();

            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                // The ids gathered here are used later to read the saved rows back from the
                // database.
                for (VintageBackend vintage : vintageBackends) {
                    VintageUtils.saveVintage(vintage, false);
                    vintageIds.add(vintage.getId());
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }

            PriceAvailabilityResponse priceAvailabilityResponse = null;
            if (this.includeRatings) {
                List<Long> ids = new ArrayList<>();
                for (VintageBackend vintageBackend : vintageBackends) {
                    ids.add(vintageBackend.getId());
                }

                // Called outside the transaction. If it returns null, every vintage is skipped
                // below and the posted list is empty.
                priceAvailabilityResponse = PriceAvailabilityHelper.fetchPriceAvailability(ids);
            }

            List<Vintage> vintageList = new ArrayList<>();
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getVintageDao2().queryBuilder();
            // The query reads the saved vintages back by id. The sort, not database order,
            // decides which ten are kept.
            queryBuilder.where(VintageDao.Properties.Id.in(vintageIds.toArray()), new org.greenrobot.greendao.query.WhereCondition[0]);
            List<Vintage> vintageList2 = queryBuilder.list();

            if (vintageList2 != null) {
                for (Vintage vintage : vintageList2) {
                    if (VintageUtils.getLabelUri(vintage) == null) {
                        continue;
                    }
                    if (priceAvailabilityResponse == null) {
                        continue;
                    }
                    Map<Long, PriceAvailabilityBackend> map = priceAvailabilityResponse.vintages;
                    // Keeps only vintages that have an entry, keyed by vintage id, in the price
                    // availability map.
                    if (map == null || !map.containsKey(vintage.getId())) {
                        continue;
                    }
                    if (vintage.getLocal_statistics() == null) {
                        continue;
                    }
                    if (vintage.getLocal_statistics().getRatings_average() == null) {
                        continue;
                    }
                    vintageList.add(vintage);
                }
                Collections.sort(vintageList, new app.util2.VintageSortComparator(6));
                // At most ten vintages are kept; the limit is applied after sorting.
                if (vintageList.size() > 10) {
                    // For example, with 14 matching vintages, subList(10, 14).clear() removes the
                    // last four in comparator order, leaving ten.
                    vintageList.subList(10, vintageList.size()).clear();
                }
            }

            // If the query returns null, the holder still carries an empty list and listId.
            VintageListHolder vintageListHolder = new VintageListHolder();
            vintageListHolder.vintages = vintageList;
            vintageListHolder.id = listId;
            return vintageListHolder;
        }
        // null tells onRun to post nothing when the response is not successful.
        return null;
    }
}
