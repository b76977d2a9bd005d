/*
 * Refreshes the three locally cached review sets of a stored vintage's wine in turn: the signed-in
 * user's own reviews, reviews by followed users, and one page of helpful community reviews. Each
 * step replaces its stored set only when its request succeeds, and a failed response does not stop
 * the next step. After all three, a LongHolder with the vintage id is posted; an IOException from
 * any request leaves onRun before that post. If the vintage is not stored, only a warning is
 * logged.
 */
package app.jobs;

import android.net.Uri;
import android.util.Log;

import app.core.DatabaseHelper;
import app.events.LongHolder;
import app.network3.UserSession;
import app.social.ReviewUtils;
import util.SqlBuilder;
import app.util2.CameraImageFiles;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.Iterator;
import java.util.List;

public final class WineReviewsRefreshTask extends BaseApiJob {

    public static final String TAG = WineReviewsRefreshTask.class.getSimpleName();
    /**
     * Id of the vintage whose wine id drives all three requests.
     */
    public final long vintageId;
    /**
     * Page of community reviews to request, passed to the third request as given.
     */
    public final Integer page;

    public WineReviewsRefreshTask(long vintageId, Integer page) {
        super(2, WineReviewsRefreshTask.class.getSimpleName());
        this.vintageId = vintageId;
        this.page = page;
    }

    @Override
    public final void onCancel(int i, Throwable th) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new g1.c_2());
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
        // Own reviews are fetched for the whole wine, not just this vintage's year.
        retrofit2.Response userReviewsResponse = UserSession.getRestInterface().getWineReviewsForUser(CoreApplication.getUserId(), load.getWine_id()).execute();
        if (userReviewsResponse.isSuccessful()) {
            List<ReviewBackend> list = (List) userReviewsResponse.body();
            // Selects the user's stored reviews that have an id and belong to any vintage of this
            // wine, by joining reviews to vintages on the vintage id.
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition userCondition = ReviewDao.Properties.UserId.eq(UserSession.getUserId());
            queryBuilder.where(userCondition, new org.greenrobot.greendao.query.WhereCondition[]{ReviewDao.Properties.Id.isNotNull()});
            queryBuilder.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id).where(VintageDao.Properties.Wine_id.eq(Long.valueOf(load.getWine_id())));
            // Unlike the two steps below, this delete and the saves that follow run without a
            // transaction, one review at a time.
            for (Review review : (List<Review>) queryBuilder.list()) {
                review.delete();
            }
            for (ReviewBackend reviewBackend : list) {
                ReviewUtils.saveReview(reviewBackend, CoreApplication.getUserId(), load.getWine_id(), false);
            }
        }
        Integer num = null;
        try {
            // A year that is not a number, null included, leaves num null; the same num is used by
            // both later requests.
            num = Integer.valueOf(Integer.parseInt(load.getYear()));
        } catch (NumberFormatException unused) {
        }
        // Followed users' reviews are requested with the wine id and num.
        retrofit2.Response followingResponse = UserSession.getRestInterface().getWineReviewsForUserFollowing(load.getWine_id(), num).execute();
        if (followingResponse.isSuccessful()) {
            List list2 = (List) followingResponse.body();
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                org.greenrobot.greendao.query.WhereCondition followingCondition = FollowingReviewDao.Properties.WineId.eq(Long.valueOf(load.getWine_id()));
                org.greenrobot.greendao.query.QueryBuilder queryBuilder2 = DatabaseHelper.getDaoSession().getFollowingReviewDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition[] whereConditionArr = {};
                queryBuilder2.where(followingCondition, whereConditionArr);
                // Every stored following review of this wine is removed before the returned ones
                // are saved, all inside one transaction.
                queryBuilder2.buildDelete().executeDeleteWithoutDetachingEntities();
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    ReviewBackend reviewBackend = (ReviewBackend) it.next();
                    ReviewUtils.saveFollowingReview(load.getWine_id(), reviewBackend, CoreApplication.getUserId());
                    // The reviewer is looked up locally after saving; the image load is cancelled
                    // only when that user is stored with a wine image that maps to a URI.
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
                // Reached only after every review is saved; endTransaction in finally runs either
                // way.
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
        }
        retrofit2.Response helpfulResponse = UserSession.getRestInterface().getHelpfulCommunityWineReviews(load.getWine_id(), num, this.page).execute();
        if (helpfulResponse.isSuccessful()) {
            List<ReviewBackend> list3 = (List) helpfulResponse.body();
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                org.greenrobot.greendao.query.WhereCondition communityCondition = CommunityReviewDao.Properties.WineId.eq(Long.valueOf(load.getWine_id()));
                org.greenrobot.greendao.query.QueryBuilder queryBuilder3 = DatabaseHelper.getDaoSession().getCommunityReviewDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition[] whereConditionArr2 = {};
                queryBuilder3.where(communityCondition, whereConditionArr2);
                // Same replace step for the wine's community reviews as in
                // HelpfulReviewsTask.fetchHelpfulReviews, except that each review is saved with
                // CoreApplication's user id without checking for a current user.
                queryBuilder3.buildDelete().executeDeleteWithoutDetachingEntities();
                for (ReviewBackend reviewBackend2 : list3) {
                    // The user's own community review gets the user_vintage_id of its locally
                    // stored Review, matched by review id.
                    if (reviewBackend2.getUserId() != null && reviewBackend2.getUserId().longValue() == CoreApplication.getUserId()) {
                        Review ownReview = DatabaseHelper.getReviewDao2().load(reviewBackend2.getId());
                        if (ownReview != null && ownReview.getUser_vintage_id() != null) {
                            reviewBackend2.setUser_vintage_id(ownReview.getUser_vintage_id());
                        }
                    }
                    ReviewUtils.saveCommunityReview(load.getWine_id(), reviewBackend2, CoreApplication.getUserId());
                    if (reviewBackend2.getUserId() != null) {
                        User reviewer2 = DatabaseHelper.getUserDao2().load(reviewBackend2.getUserId());
                        if (reviewer2 != null && reviewer2.getWineImage() != null) {
                            Uri imageUri2 = VintageUtils.getImageUri(reviewer2.getWineImage());
                            if (imageUri2 != null) {
                                CameraImageFiles.cancelImageLoad(imageUri2);
                            }
                        }
                    }
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
        }
        // Posted whether or not each of the three responses succeeded.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LongHolder(load.getId()));
    }
}
