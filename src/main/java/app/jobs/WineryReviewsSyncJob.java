/*
 * Fetches a winery's reviews from the given cursor. In one database transaction it rebuilds the
 * WineryReview link rows stored under a vintage id: old links for that vintage are deleted, each
 * review is saved through ReviewUtils, and a link is inserted for each. A
 * WineryReviewsChangedEvent is posted whether or not the response succeeded. Any Exception is
 * logged rather than thrown, so it never reaches BaseApiJob's retry policy.
 */
package app.jobs;

import android.net.Uri;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineryReview;
import com.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;
import ids.WineryReviewsChangedEvent;

/**
 * Job fetching and saving reviews for the specified winery.
 */
public final class WineryReviewsSyncJob extends BaseApiJob {
    public static final String LOG_TAG = WineryReviewsSyncJob.class.getSimpleName();

    public final long wineryId;
    public final long vintageId;
    public Long cursor;

    public WineryReviewsSyncJob(final Long cursor,
                                final long vintageId,
                                final long wineryId) {
        // Priority 2 with network required; all instances share one group named after the class,
        // so the queue runs them one at a time.
        super(2, WineryReviewsSyncJob.class.getSimpleName());

        this.vintageId = vintageId;
        this.wineryId = wineryId;

        this.cursor = cursor;
    }

    /**
     * Run the actual job here.
     */
    @Override
    public final void onRun() throws Throwable {
        try {
            UserSession.getInstance();
            final retrofit2.Response<List<ReviewBackend>> response =
                    UserSession.getRestInterface().getWineryReviews(wineryId, 0, 50, cursor, null).execute();

            if (response.isSuccessful()) {
                final List<ReviewBackend> reviewBackends = response.body();

                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    org.greenrobot.greendao.query.QueryBuilder deleteQuery = DatabaseHelper.getDaoSession().getWineryReviewDao().queryBuilder();
                    deleteQuery.where(WineryReviewDao.Properties.VintageId.eq(vintageId), new org.greenrobot.greendao.query.WhereCondition[0]);
                    // Deleting every link for the vintage first means reviews not returned by this
                    // fetch lose their link. The delete does not detach entities already cached in
                    // the session.
                    deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();

                    // vintage.getWine_id() is read for every review, so the vintage must already
                    // be stored locally for a non-empty response.
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

                    for (ReviewBackend reviewBackend : reviewBackends) {
                        ReviewUtils.saveReview(reviewBackend, reviewBackend.user.getId(), vintage.getWine_id(), false);

                        org.greenrobot.greendao.query.QueryBuilder reviewQuery = DatabaseHelper.getDaoSession().getWineryReviewDao().queryBuilder();
                        reviewQuery.where(WineryReviewDao.Properties.ReviewId.eq(reviewBackend.getId()),
                                new org.greenrobot.greendao.query.WhereCondition[]{WineryReviewDao.Properties.VintageId.eq(vintageId)});
                        // The lookup uses review id and vintage id together, so one review can be
                        // linked to several vintages but only once to each.
                        WineryReview wineryReview = (WineryReview) reviewQuery.unique();

                        if (wineryReview == null) {
                            wineryReview = new WineryReview(null, reviewBackend.getId(), vintageId);
                            DatabaseHelper.getDaoSession().getWineryReviewDao().insert(wineryReview);
                        }

                        // For each reviewer stored locally with a wine image, any pending load of
                        // that image is cancelled.
                        if (reviewBackend.getUserId() != null) {
                            User user = DatabaseHelper.getUserDao2().load(reviewBackend.getUserId());
                            if (user != null && user.getWineImage() != null) {
                                final Uri imageUri = VintageUtils.getImageUri(user.getWineImage());
                                if (imageUri != null) {
                                    CameraImageFiles.cancelImageLoad(imageUri);
                                }
                            }
                        }
                    }

                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    // Runs in finally so the transaction is always ended; setTransactionSuccessful
                    // is reached only when the whole loop completes.
                    DatabaseHelper.endTransaction();
                }
            }

            // Skipped only when an exception was thrown above.
            org.greenrobot.eventbus.EventBus.getDefault().post(new WineryReviewsChangedEvent(vintageId));

        } catch (final Exception exception) {
            Log.e(LOG_TAG, "Exception: " + exception);
        }
    }
}
