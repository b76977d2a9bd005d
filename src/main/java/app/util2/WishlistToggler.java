package app.util2;

import android.support.v4.media.WineFactsHelper;

import androidx.appcompat.app.QueryConditions;

import analytics.Analytics;
import app.core.DatabaseHelper;
import app.events.VintageIdHolder;
import com.google.android.play.core.appupdate.ScanAndWineryStore;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.RemoveFromWishlistWorker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * Changes a vintage's wishlist state in the local database for the current user, then queues the
 * server sync. The first constructor flips the state taken from a given record. The second sets it
 * explicitly and creates a record, with a label scan, when none exists. syncWishlist must be
 * called afterwards to enqueue the add or remove worker for the chosen record.
 */
public final class WishlistToggler {

    public UserVintage userVintage;

    public WishlistToggler(UserVintage userVintage) {
        this.userVintage = userVintage;
        // The toggle direction is read once from the passed object, before any rows change.
        Date wishListedAt = userVintage.getWishlisted_at();

        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                UserVintageDao.Properties.Vintage_id.eq(this.userVintage.getVintage_id()));
        List<UserVintage> userVintages = queryBuilder.list();
        if (!userVintages.isEmpty()) {
            for (UserVintage vintage : userVintages) {
                // If the passed record had no wishlist date, every matching row gets the current
                // time. Otherwise every matching row is cleared. The passed object itself is only
                // changed if the query returns that same instance.
                vintage.setWishlisted_at(wishListedAt == null ? new Date() : null);
                vintage.update();
            }
        }
    }

    public WishlistToggler(Vintage vintage, Long localLabelId, boolean doWishlist) {
        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(
                WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id));
        List<UserVintage> cellarCandidates = queryBuilder.list();

        // Existing rows are updated even when doWishlist is false. With no rows and doWishlist
        // false, userVintage stays null and syncWishlist queues nothing.
        if (!cellarCandidates.isEmpty()) {
            for (UserVintage candidate : cellarCandidates) {
                candidate.setWishlisted_at(doWishlist ? new Date() : null);
                candidate.update();
            }
            // With several matching rows, the first one in query order is the one synced later.
            userVintage = cellarCandidates.get(0);
        }

        if (doWishlist) {
            if (userVintage == null) {
                userVintage = new UserVintage();
                userVintage.setUser_id(CoreApplication.getUserId());
                userVintage.setVintage_id(vintage.getId());
                userVintage.setCreated_at(new Date());
                userVintage.setWishlisted_at(new Date());
                try {
                    LabelScan labelScan;
                    // With no local label id a new label scan is made for the vintage. Otherwise
                    // the stored scan is copied, and the new row points at the result.
                    if (localLabelId == null) {
                        labelScan = ScanAndWineryStore.newLabelScanForCurrentUser(vintage);
                    } else {
                        Analytics.getInstance().logValue(localLabelId, "localLabelId");
                        labelScan = ScanAndWineryStore.copyStoredLabelScan(localLabelId);
                    }
                    userVintage.setLocal_label_id(labelScan.getLocal_id());
                    Analytics.getInstance().logValue(labelScan.getLocal_id(), "local label id");
                    DatabaseHelper.getUserVintageDao().insert(userVintage);
                    // The event is posted after the insert, so it carries the new row's local id.
                    EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                } catch (Exception e) {
                    Analytics.getInstance().logException(e);
                    // Any failure while creating the scan or inserting leaves userVintage null, so
                    // syncWishlist then returns null and queues nothing.
                    userVintage = null;
                }
            }
        }
    }

    /**
     * Schedules the wishlist change of the UserVintage
     * @return the local id of the user vintage, or null when there is none
     */
    public final Long syncWishlist() {
        if (userVintage == null) {
            return null;
        }
        // A set date means add; a null date means remove, which needs only the local id.
        if (userVintage.getWishlisted_at() != null) {
            AddToWishlistWorker.enqueue(userVintage);
        } else {
            RemoveFromWishlistWorker.removeFromWishlist(userVintage.getLocal_id());
        }
        return userVintage.getLocal_id();
    }
}
