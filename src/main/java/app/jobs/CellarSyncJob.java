/*
 * Pulls one vintage's cellar state from the backend and mirrors it locally. The returned history
 * record is stored, the vintage's user cellar rows are replaced by the returned history entries,
 * and the available count is copied onto the current user's user vintages for that vintage. A
 * CellarUpdatedEvent is posted last, so listeners see it only after all writes are done. An
 * unsuccessful response writes nothing and posts nothing.
 */
package app.jobs;

import android.database.sqlite.SQLiteConstraintException;
import android.support.v4.media.WineFactsHelper;

import app.network3.UserSession;

import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CellarHistoryBackend;

import java.util.List;

import app.core.DatabaseHelper;
import app.events.CellarUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * CellarSyncJob, as it's called. syncs cellar information
 */
public final class CellarSyncJob extends BaseApiJob {
    /**
     * Only the id is kept, so the job does not hold the Vintage entity itself.
     */
    public final long vintageId;

    public CellarSyncJob(Vintage orphan) {
        super(2, CellarSyncJob.class.getSimpleName());
        this.vintageId = orphan.getId();
    }

    @Override
    public final void onRun() throws Throwable {
        // update the cellar information
        Response<CellarHistoryBackend> cellarResponse = UserSession.getRestInterface().getCellarAction(vintageId).execute();
        if (cellarResponse.isSuccessful()) {
            CellarHistoryBackend historyCellarReturn = cellarResponse.body();
            // Stamps the record with the requested id before it is stored, so the stored history
            // row is tied to the vintage this job was built for.
            historyCellarReturn.setVintage_id(vintageId);

            // The available count is saved up front and written to every user vintage at the end,
            // unless it is negative.
            int availableCellar = historyCellarReturn.getAvailable();

            DatabaseHelper.getCellarHistoryDao().insertOrReplace(historyCellarReturn);

            // A negative available count is not written at this stage, nor by the loop at the
            // end.
            if (historyCellarReturn.getAvailable() >= 0) {
                List<UserVintage> userVintages = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();
                for (UserVintage userVintage : userVintages) {
                    userVintage.setCellar_count(historyCellarReturn.getAvailable());
                    userVintage.update();
                }
            }

            List<UserCellar> userCellar = historyCellarReturn.history;
            // All existing cellar rows of this vintage are removed before the new history is
            // inserted, so entries dropped on the backend do not remain; entities already loaded
            // in the DAO session are not detached.
            DatabaseHelper.getUserCellarDao().queryBuilder().where(UserCellarDao.Properties.Local_cellar_id.eq(vintageId)).buildDelete().executeDeleteWithoutDetachingEntities();

            // With a null or empty history the vintage is left with no cellar rows, since the
            // delete above has already run.
            if (userCellar != null && !userCellar.isEmpty()) {
                for (UserCellar tempCell : userCellar) {
                    tempCell.setLocal_cellar_id(vintageId);
                    try {
                        DatabaseHelper.getUserCellarDao().insertOrReplace(tempCell);
                    } catch (SQLiteConstraintException ex) {
                        // On a constraint failure the vintage's cellar rows are deleted again and
                        // the insert is retried once; a second failure escapes onRun.
                        DatabaseHelper.getUserCellarDao().queryBuilder().where(UserCellarDao.Properties.Local_cellar_id.eq(tempCell.getLocal_cellar_id())).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseHelper.getUserCellarDao().insertOrReplace(tempCell);
                    }
                }
            }

            // The user vintages are queried again after the cellar rows changed.
            List<UserVintage> userVintages = DatabaseHelper.getUserVintageDao().queryBuilder().where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Vintage_id.eq(vintageId)).list();
            if (availableCellar >= 0) {
                for (UserVintage userVintage : userVintages) {
                    userVintage.setCellar_count(availableCellar);
                    userVintage.update();
                }
            }

            EventBus.getDefault().post(new CellarUpdatedEvent(vintageId));
        }
    }
}
