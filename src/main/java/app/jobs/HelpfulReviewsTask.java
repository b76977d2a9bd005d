/*
 * Fetches one page of helpful community reviews for the wine of a stored vintage, replaces the
 * locally cached community reviews of that wine with them, and reports the outcome on the event
 * bus. onRun loads the vintage and calls fetchHelpfulReviews. It then posts a ReviewList when
 * reviews came back, or an IdTextHolder otherwise, both tagged with the vintage id and this job's
 * id.
 */
package app.jobs;

import android.net.Uri;
import android.util.Log;

import app.core.DatabaseHelper;
import app.events.IdTextHolder;
import app.events.ReviewList;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.social.UserUtils;
import util.SqlBuilder;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.List;

public final class HelpfulReviewsTask extends BaseApiJob {

    public static final String TAG = HelpfulReviewsTask.class.getSimpleName();
    /**
     * Id of the vintage to load locally; if it is not stored, onRun only logs a warning.
     */
    public final long vintageId;
    public final Integer page;

    public HelpfulReviewsTask(long vintageId, Integer page) {
        super(2, HelpfulReviewsTask.class.getSimpleName());
        this.vintageId = vintageId;
        this.page = page;
    }

    /**
     * Returns the fetched reviews after they are stored, or null when the response is unsuccessful
     * or the call throws an IOException; i is the page number.
     */
    public static List<ReviewBackend> fetchHelpfulReviews(Vintage vintage, int i) {
        List<ReviewBackend> list;
        Integer num = null;
        try {
            // A year that is not a number, including a null one, leaves num null, so the request
            // is sent without a year.
            num = Integer.valueOf(Integer.parseInt(vintage.getYear()));
        } catch (NumberFormatException unused) {
        }
        try {
            retrofit2.Response response = UserSession.getRestInterface().getHelpfulCommunityWineReviews(vintage.getWine_id(), num, i).execute();
            if (response.isSuccessful()) {
                list = (List) response.body();
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    org.greenrobot.greendao.query.WhereCondition wineCondition = CommunityReviewDao.Properties.WineId.eq(Long.valueOf(vintage.getWine_id()));
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getCommunityReviewDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition[] whereConditionArr = {};
                    queryBuilder.where(wineCondition, whereConditionArr);
                    // All cached community reviews of this wine are deleted first, inside the same
                    // transaction, so the returned list fully replaces them.
                    queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                    for (ReviewBackend reviewBackend : list) {
                        // For the signed-in user's own review, the user_vintage_id of the locally
                        // stored Review with the same id is copied onto the backend object before
                        // saving.
                        if (reviewBackend.getUserId() != null && reviewBackend.getUserId().longValue() == CoreApplication.getUserId()) {
                            Review ownReview = DatabaseHelper.getReviewDao2().load(reviewBackend.getId());
                            if (ownReview != null && ownReview.getUser_vintage_id() != null) {
                                reviewBackend.setUser_vintage_id(ownReview.getUser_vintage_id());
                            }
                        }
                        User currentUser = UserUtils.getCurrentUser();
                        // Without a current user the review is not saved, but the reviewer image
                        // step below still runs.
                        if (currentUser != null) {
                            ReviewUtils.saveCommunityReview(vintage.getWine_id(), reviewBackend, currentUser.getId());
                        }
                        if (reviewBackend.getUserId() != null) {
                            User reviewer = DatabaseHelper.getUserDao2().load(reviewBackend.getUserId());
                            if (reviewer != null && reviewer.getWineImage() != null) {
                                Uri imageUri = VintageUtils.getImageUri(reviewer.getWineImage());
                                if (imageUri != null) {
                                    CameraImageFiles.cancelImageLoad(imageUri);
                                }
                            }
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                    // Returning from inside try still runs endTransaction in finally, after
                    // setTransactionSuccessful.
                    return list;
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onRun() throws Throwable {
        String str = TAG;
        long j = this.vintageId;
        Vintage load = DatabaseHelper.getVintageDao2().load(j);
        if (load == null) {
            Log.w(str, SqlBuilder.create("vintage is null for provided vintage id: ").append(j).toString());
            return;
        }
        // page is unboxed to int here, so this job must be created with a non-null page.
        List<ReviewBackend> fetchHelpfulReviews = fetchHelpfulReviews(load, page);
        if (fetchHelpfulReviews != null && !fetchHelpfulReviews.isEmpty()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ReviewList(load.getId(), getId(), fetchHelpfulReviews));
            return;
        }
        // Reached both for a failed fetch, which returns null, and for an empty page.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IdTextHolder(load.getId(), getId()));
    }
}
