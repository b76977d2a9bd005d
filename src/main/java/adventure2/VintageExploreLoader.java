/*
 * Fills explore and top-list bands from the REST API with blocking network calls, so its loaders
 * must run off the UI thread. Each fetch marks its band complete and saves the returned vintages
 * before attaching them to the band. After all bands, a loader posts a refresh to the adapter on
 * the UI thread, unless the activity is missing or finishing. queueVintageFetch and
 * buildExploreUrl are helpers for individual vintages and request URLs.
 */
package adventure2;

import com.soltator.wine_adventure.models.WineBand;
import androidx.fragment.app.FragmentActivity;

import app.browse.TaskRunnable;
import app.core.DatabaseHelper;
import app.jobs.HelpfulReviewsTask;
import app.network3.UserSession;
import app.social.UserUtils;
import app.util2.PriceAvailabilityHelper;
import app.util2.TopListSync;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserPriceRange;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.models.ExploreBand;
import com.soltator.models.TopListBand;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.ActionRunnable;

import di.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;

import net.ellazo.ApiClient;
import net.ellazo.PlaceApi;

import com.birbit.android.jobqueue.Job;

import adventure.ChapterAdapter;

import retrofit2.Response;

public final class VintageExploreLoader {

    public static final int UNSET_VALUE = 0;

    /**
     * Shared holder for band data; the loaders read exploreBands and topListBands, and
     * queueVintageFetch appends to vintageQueue.
     */
    public static final class BandLists {
        public ArrayList wines = new ArrayList<>();
        public ArrayList regions = new ArrayList<>();
        public ArrayList<TopListBand> topListBands = new ArrayList<>();
        public ArrayList<ExploreBand> exploreBands = new ArrayList<>();
        public ArrayList<WineBand> bands = new ArrayList<>();
        public ArrayList grapes = new ArrayList<>();
        public ArrayList styles = new ArrayList<>();
        public ArrayList vintageQueue = new ArrayList<>();
        public ArrayList pending = new ArrayList<>();
    }

    /**
     * Records the job's id in vintageQueue before handing the job to the background job manager,
     * so the id is listed even if the job finishes first.
     */
    public static void queueVintageFetch(Vintage v, BandLists lists) {
        Job job = new HelpfulReviewsTask(v.getId(), 1);
        lists.vintageQueue.add(job.getId());
        PlaceApi placeApi = (PlaceApi) ServiceLocator.get(CoreApplication.instance, PlaceApi.class);
        placeApi.getJobManager().addJobInBackground(job);
    }

    /**
     * Appends the user's state code when one is known. For example, query "a=1" with state "CA"
     * gives base + "/vintages/_explore?a=1&state=CA", and a null state omits the parameter. The
     * query is used as given, without encoding.
     */
    public static String buildExploreUrl(String query) {
        String state = UserSession.getStateCode();
        String stateParam = state != null ? "&state=" + state : "";
        return ApiClient.getBaseUrl() + "/vintages/_explore?" + query + stateParam;
    }

    /**
     * Fetches bands one at a time and checks the activity after each fetch; with a null activity
     * only the first band is fetched and no refresh is posted.
     */
    public static void loadExploreBands(FragmentActivity activity, ChapterAdapter adapter, BandLists lists) {
        for (ExploreBand band : lists.exploreBands) {
            fetchExploreBand(band, false);
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        if (activity != null && !activity.isFinishing()) {
            // Posts ActionRunnable with code 5 to refresh the adapter once every band has been
            // processed.
            activity.runOnUiThread(new ActionRunnable(adapter, 5));
        }
    }

    /**
     * Stores the matched vintages on band.vintageBackendList. An explore call filtered by price is
     * used only when useRegionalPricing is set and the current user's statistics hold a price
     * range whose currency, lower bound and upper bound are all non-null. Any other case uses the
     * plain explore call.
     */
    public static void fetchExploreBand(ExploreBand band, boolean useRegionalPricing) {
        String url = buildExploreUrl(band.exploreQuery);
        Response resp = null;
        try {
            User user;
            UserStatistics statistics;
            UserPriceRange pr;
            if (useRegionalPricing &&
                    (user = UserUtils.getCurrentUser()) != null &&
                    (statistics = user.getUserStatistics()) != null) {
                pr = statistics.getUserPriceRange();
            } else {
                pr = null;
            }
            if (pr == null ||
                    pr.getCurrency_code() == null ||
                    pr.getFrom_amount() == null ||
                    pr.getTo_amount() == null) {
                UserSession.getServiceClient().getClass();
                resp = UserSession.getRestInterface().explore(url).execute();
            } else {
                UserSession.getServiceClient().getClass();
                resp = UserSession.getRestInterface().explore(
                        url,
                        pr.getFrom_amount().intValue(),
                        pr.getTo_amount().intValue(),
                        java.util.Currency.getInstance(pr.getCurrency_code())).execute();
            }
        } catch (IOException e) {
            // A failed call leaves the band without results.
        }

        // Set before the result is checked, so a band is marked complete even when the call failed
        // or matched nothing.
        band.callComplete = true;
        if (resp == null || !resp.isSuccessful()) {
            return;
        }
        ExploreResult result = (ExploreResult) resp.body();
        // With zero matches the band's vintage list is left as it was.
        if (result == null || result.records_matched <= 0) {
            return;
        }

        PriceAvailabilityHelper.buildExploreResults(result, true);
        ArrayList<VintageBackend> vintages = new ArrayList<>();

        // All vintage saves share one transaction; an exception skips setTransactionSuccessful,
        // and endTransaction still runs in the finally block.
        DatabaseHelper.beginTransaction();
        try {
            for (MatchBackend match : result.matches) {
                VintageUtils.saveVintage(match.vintage, false);
                vintages.add(match.vintage);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }

        // Assigned only after the transaction ends, so the band never shows vintages whose saves
        // did not complete.
        band.vintageBackendList = vintages;
    }

    /**
     * Fetches each top list by its id, saves it and the vintages of its items, then requests price
     * availability for those vintage ids. Loop and activity checks mirror loadExploreBands, and
     * the final refresh uses TaskRunnable with code 6.
     */
    public static void loadTopListBands(FragmentActivity activity, ChapterAdapter adapter, BandLists lists) {
        for (TopListBand band : lists.topListBands) {
            Response resp = null;
            try {
                UserSession.getServiceClient().getClass();
                resp = UserSession.getRestInterface().getTopList(Long.toString(band.topListId)).execute();
            } catch (IOException e) {
                // A failed call leaves the band without results.
            }
            band.callComplete = true;

            TopListBackend topList = resp != null && resp.isSuccessful() ? (TopListBackend) resp.body() : null;
            if (topList != null) {
                TopListSync.saveTopList(topList);

                ArrayList<VintageBackend> vintages = new ArrayList<>();
                ArrayList<Long> vintageIds = new ArrayList<>();

                for (TopListItem item : topList.items) {
                    // Items without a vintage are skipped, so the band's list and the id list can
                    // be shorter than the item list.
                    if (item.getVintage() != null) {
                        VintageUtils.saveVintage(item.getVintage(), false);
                        vintages.add(item.getVintage());
                        vintageIds.add(item.getVintage().getId());
                    }
                }

                PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
                band.vintageBackendList = vintages;
            }

            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new TaskRunnable(adapter, 6));
        }
    }
}
