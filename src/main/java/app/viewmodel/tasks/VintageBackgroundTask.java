/*
 * Runs one of three background jobs picked by mode, with untyped fields whose types depend on the
 * mode. Mode 0 expects a VintageDetailsViewModel and a Vintage, mode 1 a VintageDetailsViewModel
 * and a Wine, and any other mode a FilterChip and a Uri. Modes 0 and 1 each count down the view
 * model's loadLatch once when they finish, which tells whatever waits on the latch that this part
 * of the vintage details load is done. Mode 1 fetches the user's ranking for the wine's style and
 * replaces the locally stored UserWineStyle and its rankings with it.
 */
package app.viewmodel.tasks;

import android.net.Uri;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.FilterChip;

import app.core.DatabaseHelper;
import app.jobs.WineReviewsRefreshTask;
import app.network3.UserSession;

import java.io.IOException;

public final class VintageBackgroundTask implements Runnable {
    // 0 refreshes reviews, 1 syncs the user's wine style, otherwise applies a uri to a filter chip
    public final int mode;
    public final Object second;
    public final Object targetViewModel;

    /**
     * obj becomes targetViewModel and obj2 becomes second; callers must pair them with a mode as
     * listed for the mode field, or the casts in run throw.
     */
    public VintageBackgroundTask(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.targetViewModel = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode == 0) {
            VintageDetailsViewModel model = (VintageDetailsViewModel) this.targetViewModel;
            Vintage vintage = (Vintage) this.second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "this$0");
            long vintageId = vintage.getId();
            try {
                // The review refresh job runs synchronously on this thread; any Throwable is
                // logged, so the countdown below always happens in this mode.
                new WineReviewsRefreshTask(vintageId, 4).onRun();
            } catch (Throwable e) {
                Log.e("VintageDetailsViewModel", "Throwable", e);
            }
            model.loadLatch.countDown();
        } else if (mode == 1) {
            VintageDetailsViewModel model = (VintageDetailsViewModel) this.targetViewModel;
            Wine wine = (Wine) this.second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "this$0");
            // The wine must have a style id; a null here throws before the try, and the latch is
            // then not counted down.
            Number number = wine.getStyle_id();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number, "wine.style_id");
            long longValue = number.longValue();
            try {
                SoltatorGoRestInterface soltatorGoRestInterface = model.getApi();
                UserSession.getServiceClient();
                retrofit2.Response<UserWineStyleBackend> apiResponse = soltatorGoRestInterface.getUserWineStyles(UserSession.getUserId(), longValue).execute();
                // Any exception other than IOException skips the loadLatch countdown.
                if (!apiResponse.isSuccessful()) {
                    // A non-2xx answer counts down and returns at once, leaving the local data as
                    // it was.
                    model.loadLatch.countDown();
                    return;
                }
                UserWineStyleBackend backend = apiResponse.body();
                if (backend != null) {
                    // Finds at most one local row matching the backend's style id and the current
                    // user.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(backend.getStyle_id());
                    org.greenrobot.greendao.Property userIdProperty = UserWineStyleDao.Properties.User_id;
                    UserSession.getServiceClient();
                    queryBuilder.where(styleCondition, userIdProperty.eq(UserSession.getUserId()));
                    queryBuilder.limit(1);
                    UserWineStyle localUserWineStyle = (UserWineStyle) queryBuilder.unique();
                    // The old row and both of its rankings are deleted before the new ones are
                    // inserted, so no rankings from the previous sync remain linked to nothing.
                    if (localUserWineStyle != null) {
                        if (localUserWineStyle.getCountryRanking() != null) {
                            localUserWineStyle.getCountryRanking().delete();
                        }
                        if (localUserWineStyle.getFriendsRanking() != null) {
                            localUserWineStyle.getFriendsRanking().delete();
                        }
                        localUserWineStyle.delete();
                    }
                    if (backend.rankings != null) {
                        if (backend.rankings.country != null) {
                            // insert returns the new row id, which links the freshly stored
                            // ranking to the backend entity before that entity is saved.
                            backend.setRanking_country_id(DatabaseHelper.getRankingDao().insert(backend.rankings.country));
                        }
                        if (backend.rankings.friends != null) {
                            backend.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(backend.rankings.friends));
                        }
                    }
                    UserSession.getServiceClient();
                    backend.setUser_id(UserSession.getUserId());
                    // insertOrReplace overwrites a row with the same key, so repeated syncs keep a
                    // single row per key.
                    DatabaseHelper.getUserWineStyleDao2().insertOrReplace(backend);
                }
            } catch (IOException ignored) {
            }
            // Reached after success, after an empty body and after an IOException, so each of
            // those paths counts down exactly once.
            model.loadLatch.countDown();
        } else {
            ((FilterChip) this.targetViewModel).loadLogo((Uri) this.second);
        }
    }
}
