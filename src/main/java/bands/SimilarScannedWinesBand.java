/*
 * Finds the user's newest label-scanned wine from the last 90 days in the local database, fetches
 * wines matched to it and hands them to the listener as one list item. The found scan stays in
 * userVintage, so the image getters and the colour scheme read it after a load; before the first
 * load they return null. With no scan, no vintage id or no matches, the listener gets onError.
 */
package bands;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.jobs.PriceExploreTask;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import adapter.EnumBinderAdapter;
import market.bands.ActivityBand;

/**
 * Home band listing wines similar to the wine the user scanned last, within the last 90 days.
 */
public final class SimilarScannedWinesBand extends ActivityBand {
    /** The user's latest scanned wine, found by the last load. */
    public UserVintage userVintage;

    public SimilarScannedWinesBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter, activity);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
    }

    @Override
    public final synchronized void loadContent(ResultListener listener) throws IOException {
        org.greenrobot.greendao.query.QueryBuilder<UserVintage> qb = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Only this user's wines that came from a label scan in the last 90 days.
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Local_label_id.gt(0),
                UserVintageDao.Properties.Created_at.gt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(90)));
        // Newest first, with a limit of one row, so unique() returns the latest scan, or null when
        // none matches.
        qb.orderDesc(UserVintageDao.Properties.Created_at);
        qb.limit(1);

        // Each load overwrites the previous scan. With no result the field becomes null, so the
        // image getters return null as well.
        userVintage = qb.unique();

        // Without a vintage id there is nothing to build the price task from.
        if (userVintage == null || userVintage.getVintage_id() == null) {
            listener.onError();
            return;
        }

        final PriceExploreTask task = new PriceExploreTask(userVintage.getVintage_id());
        // A failed network call leaves no matches, which ends in onError below.
        try {
            // onRun is called directly, so the matching work runs on this thread and loadContent
            // blocks until it ends.
            task.onRun();
        } catch (IOException ignored) {
        }

        final ArrayList<Vintage> matched = task.matchedVintages;
        if (matched.isEmpty()) {
            listener.onError();
        } else {
            VintageListAdapter a = new VintageListAdapter(activity, AnalyticsSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED, false,
                    HomeCardType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED);
            a.addVintages(matched);
            a.hasFilter = true;
            a.selectedPosition = getPosition();
            // The band type string is also passed as the adapter's search query.
            a.searchQuery = getBandType();
            // Best reviews are cached for exactly the matched wines before the item goes to the
            // listener.
            ReviewUtils.cacheBestReviews(matched);
            listener.onResult(new BandItem(a));
        }
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        // RUBY is used only when no image can be found. When there is an image, the scheme is
        // null.
        if (getProfileImageUri() == null) {
            return BubblesTextureView.Scheme.RUBY;
        } else {
            return null;
        }
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.similar_to_the_last_wine_you_scanned);
    }

    @Override
    public final int getProfileImageRes() {
        return R.drawable.user_placeholder_round_32;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        // The background reuses the profile image, so both are null together.
        return getProfileImageUri();
    }

    /**
     * The scanned label's wine image, else the scan's own image, else the vintage's wine image.
     */
    @Override
    public final Uri getProfileImageUri() {
        // The first source that exists wins. For example, a scan whose label has no wine image but
        // does have an image id returns that id parsed as a Uri, and a scan with neither falls
        // through to the local vintage's wine image.
        if (userVintage != null) {
            if (userVintage.getLabelScan() != null) {
                if (userVintage.getLabelScan().getWineImage() != null) {
                    return VintageUtils.getImageUri(userVintage.getLabelScan().getWineImage());
                }
                if (userVintage.getLabelScan().getImage_id() != null) {
                    return Uri.parse(userVintage.getLabelScan().getImage_id());
                }
            }
            if (userVintage.getLocal_vintage() != null) {
                return VintageUtils.getImageUri(userVintage.getLocal_vintage().getWineImage());
            }
        }
        return null;
    }

    @Override
    public final String getBandType() {
        return "Similar wines for last scanned wine";
    }
}
