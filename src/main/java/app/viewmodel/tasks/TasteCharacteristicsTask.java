/*
 * Loads a wine's taste characteristics for the vintage details screen in two stages chosen by
 * mode. Mode 0 logs a Crashlytics breadcrumb on the calling thread and resubmits the task in mode
 * 1 on the view model's executor, where the blocking work happens. Mode 1 fetches the
 * characteristics, drops flavors without primary keywords, and sorts flavors and keywords by
 * mention count. It then finds the user's vintage id from the view model or the local database,
 * fetches that vintage's structure into tasteSummaryState, writes vintageId and finally posts the
 * characteristics. An IOException ends the load without posting anything.
 */
package app.viewmodel.tasks;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.viewModels.VintageDetailsViewModel;

import app.core.DatabaseHelper;

import java.io.IOException;
import java.util.List;

public final class TasteCharacteristicsTask implements Runnable {
    // 0 schedules the load on the view model's executor, 1 performs it
    public final int mode;
    public final VintageDetailsViewModel viewModel;
    public final Vintage vintage;

    /** All mentions of a flavor: the counts of its primary keywords added up. */
    private static int mentionCount(Flavor flavor) {
        // Called only on flavors that survived the filter in run, so primary_keywords is non-null
        // there; e.g. keywords with counts 5, 3 and 2 give 10.
        int mentions = 0;
        for (FlavorKeyword keyword : flavor.primary_keywords) {
            mentions += keyword.count;
        }
        return mentions;
    }

    public TasteCharacteristicsTask(VintageDetailsViewModel vintageDetailsViewModel, Vintage vintage, int mode) {
        this.mode = mode;
        this.viewModel = vintageDetailsViewModel;
        this.vintage = vintage;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Long userVintageId = null;
        // Every mode other than 0 takes the loading branch below.
        if (mode == 0) {
            VintageDetailsViewModel vintageDetailsViewModel = this.viewModel;
            Vintage vintage = this.vintage;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vintageDetailsViewModel, "this$0");
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("LoadTasteCharacteristicsEvent");
            // The new task runs in mode 1 on the executor, so this call returns at once and the
            // network request never blocks the caller.
            vintageDetailsViewModel.executor.execute(new TasteCharacteristicsTask(vintageDetailsViewModel, vintage, 1));
        } else {
            VintageDetailsViewModel vintageDetailsViewModel = this.viewModel;
            Vintage vintage = this.vintage;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vintageDetailsViewModel, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vintage, "$vintage");
            try {
                // execute() blocks this executor thread until the response arrives; an IOException
                // jumps to the empty catch, so nothing is posted.
                retrofit2.Response<TasteCharacteristics> apiResponse = vintageDetailsViewModel.getApi().getTasteCharacteristics(vintage.getWine_id()).execute();
                if (apiResponse.isSuccessful()) {
                    TasteCharacteristics tasteCharacteristics = apiResponse.body();
                    if (tasteCharacteristics != null) {
                        List<Flavor> list = tasteCharacteristics.flavor;
                        // An empty or missing flavor list skips filtering, sorting and the
                        // structure lookup, but the characteristics are still posted at the end.
                        if (list != null && !list.isEmpty()) {
                            int size = list.size();
                            int index = 0;
                            // drop flavors without primary keywords
                            while (index < size) {
                                List<FlavorKeyword> keywordList = list.get(index).primary_keywords;
                                if (keywordList == null || keywordList.isEmpty()) {
                                    list.remove(index);
                                    // Stepping back one and shrinking size makes the following
                                    // index++ revisit the same position, which now holds the next
                                    // flavor; e.g. removing at index 1 of 4 leaves index at 1 and
                                    // size at 3.
                                    index += -1;
                                    size--;
                                }
                                index++;
                            }
                            // The flavors are sorted first, then the keywords within each flavor, most mentioned first.
                            java.util.Collections.sort(list, (first, second) -> Integer.compare(mentionCount(second), mentionCount(first)));
                            // The flavor sort above is descending and stable, so totals 4, 10, 7
                            // become 10, 7, 4; here each keyword list is sorted the same way by
                            // count, e.g. 1, 6, 3 becomes 6, 3, 1.
                            for (Flavor flavor : list) {
                                List<FlavorKeyword> keywords = flavor.primary_keywords;
                                if (keywords != null) {
                                    java.util.Collections.sort(keywords, (first, second) -> Integer.compare(second.count, first.count));
                                }
                            }
                            // A user vintage already held by the view model supplies both the
                            // server id for the structure request and the local id stored in
                            // vintageId.
                            UserVintage current = vintageDetailsViewModel.userVintage;
                            if (current != null) {
                                userVintageId = current.getId();
                                UserVintage userVintage = vintageDetailsViewModel.userVintage;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(userVintage);
                                vintageDetailsViewModel.vintageId = userVintage.getLocal_id();
                            }
                            // The database is consulted only when the view model holds no user
                            // vintage; it selects this user's rows for the vintage that have a
                            // server id, newest created_at first.
                            if (vintageDetailsViewModel.userVintage == null && userVintageId == null) {
                                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                                org.greenrobot.greendao.query.WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                                org.greenrobot.greendao.query.WhereCondition[] conditions = {UserVintageDao.Properties.Vintage_id.eq(vintage.getId()), UserVintageDao.Properties.Id.isNotNull()};
                                queryBuilder.where(userCondition, conditions);
                                queryBuilder.orderDesc(UserVintageDao.Properties.Created_at);
                                List<UserVintage> userVintages = queryBuilder.list();
                                if (userVintages != null && !userVintages.isEmpty()) {
                                    // Thanks to orderDesc, the first row is the most recently
                                    // created one.
                                    userVintageId = userVintages.get(0).getId();
                                    vintageDetailsViewModel.vintageId = userVintages.get(0).getLocal_id();
                                }
                            }
                            // The structure is fetched only when a user vintage was found; a
                            // failed fetch leaves tasteSummaryState.structure unchanged.
                            if (userVintageId != null) {
                                // Also synchronous; an IOException here abandons the whole run, so
                                // the characteristics fetched above are not posted either.
                                retrofit2.Response<TasteCharacteristics.Structure> response = vintageDetailsViewModel.getApi().getUserVintageStructure(userVintageId).execute();
                                if (response.isSuccessful()) {
                                    vintageDetailsViewModel.tasteSummaryState.structure = response.body();
                                }
                            }
                        }
                        // postValue is needed because this runs on the executor thread; the object
                        // carries the filtered and sorted flavor list, since the list was changed
                        // in place.
                        vintageDetailsViewModel.tasteCharacteristics.postValue(tasteCharacteristics);
                    }
                }
            } catch (IOException ignored) {
            }
        }
    }
}
