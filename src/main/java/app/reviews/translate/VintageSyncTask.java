/*
 * Runs on its own thread to bring one vintage and its related data up to date, calling the REST
 * interface synchronously and storing results in the local database. Steps run in a fixed order:
 * the user vintage, vintage details, match percentage, then reviews, similar vintages, prices and
 * winery jobs, then cellar, the user's wine style, winery details and the wine style list. A
 * failed user-vintage or vintage fetch, or a failed wine-style response, ends the run early, while
 * most later failures are logged or ignored. VintageDetailsLoadedEvent is posted only when the run
 * reaches its end.
 */
package app.reviews.translate;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinerySponsorshipDao;
import com.soltator.jsonModels.MatchPercentageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.retrofit.TopListInclude;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.Analytics;
import config.FeatureFlags;
import app.core.DatabaseHelper;
import app.details.VintageDetailsLoadedEvent;
import app.errors.ErrorParser;
import app.jobs.WineStyleSyncJob;
import app.images.ImageUtils;
import app.jobs.CellarSyncJob;
import app.jobs.SimilarVintagesJob;
import app.jobs.WineIndexPriceSyncJob;
import app.jobs.WineReviewsRefreshTask;
import app.jobs.WineryReviewsSyncJob;
import app.jobs.WineryVintagesJob;
import app.network3.UserSession;
import app.session.SessionManager;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;

import retrofit2.Response;

public final class VintageSyncTask extends Thread {
    public static final String TAG = VintageSyncTask.class.getSimpleName();
    /**
     * Nullable; null skips the user-vintage step and goes straight to the vintage fetch.
     */
    public final Long userVintageId;
    public final long vintageId;
    public final AtomicBoolean cancelled = new AtomicBoolean(true);
    /**
     * Read once at the vintage fetch, so it must be set before start(). When true, the network is
     * skipped if a local Vintage row exists.
     */
    public        boolean      preferLocal;
    /**
     * The UserVintage loaded in the first step, kept so its local Vintage can be refreshed after
     * the wine style update. The local Vintage variable later in run() shadows it.
     */
    public UserVintage vintage;

    public VintageSyncTask(long vintageId, Long userVintageId) {
        this.vintageId = vintageId;
        this.userVintageId = userVintageId;
        preferLocal = false;
    }

    @Override
    public final void run() {
        // The flag starts true, and every check returns when it reads false.
        // Setting it to false from outside stops the run at the next checkpoint.
        if (!cancelled.get()) return;


        if (userVintageId != null) {
            vintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);
            // A user vintage without a server id has nothing to fetch, so it is skipped without
            // ending the run.
            if (vintage != null && vintage.getId() != null) {
                try {
                    Response result =  UserSession.getRestInterface().getUserVintage(vintage.getId(), true).execute();
                    // An unsuccessful response or an IOException ends the run here, so listeners
                    // get no VintageDetailsLoadedEvent.
                    if (result.isSuccessful()) {
                        UserVintageHelper.saveBackendReplacing((UserVintageBackend) result.body());
                    } else {
                        return;
                    }
                } catch (IOException e) {
                    return;
                }
                try {
                    // Reloads the entity so the in-memory object reflects the row just replaced; a
                    // failure here is ignored.
                    vintage.refresh();
                } catch (Exception ignored) {
                }
            }
        }
        if (!cancelled.get()) return;

        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        // Fetch from the server unless a local copy is preferred and present
        if (!preferLocal || vintage == null) {
            Response result;
            try {
                // execute() blocks, which is why this task runs on its own thread. The stored
                // pref_key_state value, or null, is sent with the request.
                result = UserSession.getRestInterface().getVintageDetails(String.valueOf(vintageId),  true, TopListInclude.reference, true, null, null, CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), true).execute();
            } catch (IOException e) {
                return;
            }
            if (result.isSuccessful()) {
                VintageBackend vintageBackend = (VintageBackend) result.body();
                VintageUtils.saveVintage(vintageBackend, false);
                // Reloads by the id in the response, giving the entity as stored rather than the
                // backend object.
                vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
            } else {
                return;
            }
        }
        if( vintage == null ) return;
        if (!cancelled.get()) return;

        // Match percentage is fetched only when the match_for_you flag is exactly 1. A failed or
        // unsuccessful call leaves any stored value untouched.
        if (FeatureFlags.getLong("match_for_you") == 1L) {
          try {
            final Response matchPercentageResult = UserSession.getRestInterface().getMatchPercentage(CoreApplication.getUserId(), vintageId).execute();
            if (matchPercentageResult.isSuccessful()) {
              MatchPercentageBackend matchPercentageBackend =
                  (MatchPercentageBackend) matchPercentageResult.body();
              MatchPercentage matchPercentage = new MatchPercentage(vintageId, matchPercentageBackend.matchPercentage, matchPercentageBackend.status);
              DatabaseHelper.getDaoSession().getMatchPercentageDao().insertOrReplace(matchPercentage);
            }
          } catch (IOException ignore) {}
        }

        if (!cancelled.get()) return;

        Wine wine = vintage.getLocal_wine();

        try {
            // Sponsorship rows for the winery are deleted unless the wine's local winery exists
            // with status 3; deletion errors are swallowed.
            if (vintage.getLocal_wine() == null || vintage.getLocal_wine().getLocal_winery() == null || !Integer.valueOf(3).equals(vintage.getLocal_wine().getLocal_winery().getStatus())) {
                // Clear the stored sponsorships of the winery
                try {
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getWinerySponsorshipDao().queryBuilder();

                    queryBuilder.where(WinerySponsorshipDao.Properties.WineryId.eq(vintage.getLocal_wine().getWinery_id()), new org.greenrobot.greendao.query.WhereCondition[0]);
                    queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                } catch (Exception ignored) {
                }
            } else {
                long winery_id = vintage.getLocal_wine().getLocal_winery().getId();
                org.greenrobot.eventbus.EventBus.getDefault().post(new SessionManager());
            }
            // These jobs run inline through onRun() on this thread, one after another. A Throwable
            // from any of them skips the rest of this block, but the run continues to the cellar
            // step.
            new WineReviewsRefreshTask(vintageId, Integer.valueOf(4)).onRun();

            org.greenrobot.eventbus.EventBus.getDefault().post(new ImageUtils());

            new SimilarVintagesJob(vintageId).onRun();

            if (wine != null) {
                new WineIndexPriceSyncJob(vintage.getWine_id(), vintageId).onRun();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorParser());
                if (wine.getWinery_id() != null) {
                    new WineryReviewsSyncJob(vintage.getWine_id(), vintageId, wine.getWinery_id()).onRun();
                    new WineryVintagesJob( vintageId, wine.getWinery_id()).onRun();
                }
            }
        } catch (Throwable exception) {
            Log.e(TAG, "Throwable: " + exception);
        }

        if (!cancelled.get()) return;

        try {
            // Cellar sync errors are ignored so that the wine style step still runs.
            new CellarSyncJob(vintage).onRun();
        } catch (Throwable ignored) {
        }

        if (!cancelled.get()) return;

        // Refresh user wine style
        try {
            // Runs only when the wine has a style id; a missing wine skips straight to the local
            // refresh below.
            if (wine != null && wine.getStyle_id() != null) {
                Response result = UserSession.getRestInterface().getUserWineStyles(UserSession.getUserId(), wine.getStyle_id()).execute();
                if (result.isSuccessful()) {
                    UserWineStyleBackend userWineStyleBackend = (UserWineStyleBackend) result.body();
                    if (userWineStyleBackend != null) {
                        org.greenrobot.greendao.AbstractDao userWineStyleDao = DatabaseHelper.getUserWineStyleDao2();
                        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                        // Finds the stored style row for this style and the current user, limited
                        // to one.
                        queryBuilder.where(UserWineStyleDao.Properties.Style_id.eq(userWineStyleBackend.getStyle_id()), new org.greenrobot.greendao.query.WhereCondition[] {UserWineStyleDao.Properties.User_id.eq(UserSession.getUserId())});
                        queryBuilder.limit(1);
                        UserWineStyle existing = (UserWineStyle) queryBuilder.unique();
                        // The old row and its two rankings are deleted before the new insert, so
                        // replaced rankings do not stay behind as unlinked rows.
                        if (existing != null ) {
                            // Delete attached rankings
                            if (existing.getCountryRanking() != null){
                                existing.getCountryRanking().delete();
                            }
                            if (existing.getFriendsRanking() != null) {
                                existing.getFriendsRanking().delete();
                            }
                            existing.delete();
                        }
                        if (userWineStyleBackend.rankings != null) {
                            if (userWineStyleBackend.rankings.country != null) {
                                // Rankings are inserted first so their generated row ids can be
                                // stored on the style before it is saved.
                                userWineStyleBackend.setRanking_country_id(DatabaseHelper.getRankingDao().insert(userWineStyleBackend.rankings.country));
                            }
                            if (userWineStyleBackend.rankings.friends != null) {
                                userWineStyleBackend.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(userWineStyleBackend.rankings.friends));
                            }
                        }
                        userWineStyleBackend.setUser_id(UserSession.getUserId());
                        userWineStyleDao.insertOrReplace(userWineStyleBackend);
                    }
                } else {
                    // An unsuccessful wine-style response ends the run without posting the event.
                    return;
                }
            }
            // this.vintage is the UserVintage field, not the local Vintage, so this refreshes the
            // vintage attached to the user's entry.
            if (this.vintage != null) {
                try {
                    Vintage vintageEntity = this.vintage.getLocal_vintage();
                    if (vintageEntity != null) {
                        vintageEntity.refresh();
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return;
        }

        if (!cancelled.get()) return;

        if (wine != null) {
            // Refresh winery data
            if (wine.getWinery_id() != null ) {
                try {
                    final Response wineryResult = UserSession.getRestInterface().getWineryDetails(wine.getWinery_id()).execute();
                    if (wineryResult.isSuccessful()) {
                        // Winery details are stored when the call succeeds; an IOException is
                        // dropped and the run continues.
                        com.google.android.play.core.appupdate.ScanAndWineryStore.storeWinery((WineryBackend) wineryResult.body());
                    }
                } catch (IOException e) {
                }
            }

            // Refresh Wine Style if missing
            if (wine.getStyle_id() != null) {
                // A style missing locally triggers a full WineStyleSyncJob after reset();
                // otherwise the wine and style ids are recorded in Analytics.
                if (DatabaseHelper.getWineStyleDao2().load(wine.getStyle_id()) == null) {
                    try {
                        WineStyleSyncJob.reset();
                        new WineStyleSyncJob().onRun();
                    } catch (Throwable ignored) {
                    }
                } else {
                    Analytics.getInstance().setValue(wine.getId(), "wineId");
                    Analytics.getInstance().setValue(wine.getStyle_id(), "styleId");
                }
            }
        }
        if (!cancelled.get()) return;

        // Reached only when no step returned early and the flag still reads true.
        org.greenrobot.eventbus.EventBus.getDefault().post(new VintageDetailsLoadedEvent(vintageId));
    }
}
