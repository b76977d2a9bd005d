/*
 * Finds the user's newest wine record from the last 90 days whose linked review is rated 4 or
 * higher. It runs a price-explore task for that vintage and delivers the matched wines as one
 * BandItem that wraps a VintageListAdapter, or calls onError when no record or no match exists.
 * The record is kept in userVintage, and the image getters and getScheme read it. Those getters
 * return null until a load has found a record.
 */
package market.bands;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.jobs.PriceExploreTask;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import adapter.EnumBinderAdapter;

public final class LastRatedSimilarCard extends ActivityBand {
    /** The user's latest wine rated 4 or higher in the last 90 days, found by the last load. */
    public UserVintage userVintage;

    public LastRatedSimilarCard(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter, activity);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;
    }

    @Override
    public final synchronized void loadContent(ResultListener listener) throws IOException {
        org.greenrobot.greendao.query.QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();

        // The cutoff is now minus 90 × 86,400,000 = 7,776,000,000 ms.
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90)));
        // Joins each user vintage to its review through Review_id and keeps only reviews with a
        // rating of 4 or higher.
        qb.join(UserVintageDao.Properties.Review_id, Review.class, ReviewDao.Properties.Local_id).where(ReviewDao.Properties.Rating.ge(4));

        // Rows are sorted by Id, highest first, and capped at one, so unique() returns the row
        // with the largest Id rather than the newest Created_at.
        qb.orderDesc(UserVintageDao.Properties.Id);
        qb.limit(1);

        userVintage = qb.unique();

        // A record without a vintage id also counts as nothing found, because that id is unboxed
        // for the explore task on the next lines.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            listener.onError();
            return;
        }

        long vintageId = userVintage.getVintage_id();
        final PriceExploreTask task = new PriceExploreTask(vintageId);

        try {
            // An IOException from the task is swallowed, and the code goes on to read
            // matchedVintages either way.
            task.onRun();
        } catch (IOException ignored) {

        }

        final ArrayList<Vintage> matched = task.matchedVintages;
        if (matched.isEmpty()) {
            listener.onError();
        } else {
            FragmentActivity activity = this.activity;
            AnalyticsTracker.AnalyticsEvent e = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
            AnalyticsSource s = AnalyticsSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
            HomeCardType t = HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS;

            VintageListAdapter a = new VintageListAdapter(activity, s, false, t);

            a.addVintages(matched);
            a.hasFilter = true;
            // The adapter carries this band's position and its band-type text, so the list knows
            // which band it belongs to.
            a.selectedPosition = getPosition();
            a.searchQuery = getBandType();
            ReviewUtils.cacheBestReviews(matched);

            listener.onResult(new BandItem(a));
        }
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        // The RUBY scheme is used only when no profile image is available; with an image, null is
        // returned.
        if (getProfileImageUri() == null) {
            return BubblesTextureView.Scheme.RUBY;
        } else {
            return null;
        }
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.similar_to_the_last_wine_you_rated);
    }

    @Override
    public final int getProfileImageRes() {
        return R.drawable.user_placeholder_round_32;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        // Background and profile use the same URI, so both are null until loadContent has found a
        // record.
        return getProfileImageUri();
    }

    @Override
    public final Uri getProfileImageUri() {
        // The order of preference is the label scan's wine image, then the scan's image id parsed
        // as a URI, then the local vintage's wine image. The last step assumes getLocal_vintage()
        // is not null.
        if (userVintage != null) {
            if (userVintage.getLabelScan() != null) {
                if (userVintage.getLabelScan().getWineImage() != null) {
                    return VintageUtils.getImageUri(userVintage.getLabelScan().getWineImage());
                }
                if (userVintage.getLabelScan().getImage_id() != null) {
                    return Uri.parse(userVintage.getLabelScan().getImage_id());
                }
            }
            return VintageUtils.getImageUri(userVintage.getLocal_vintage().getWineImage());
        }
        return null;
    }

    @Override
    public final String getBandType() {
        return "Similar wines for last rated wine";
    }
}
