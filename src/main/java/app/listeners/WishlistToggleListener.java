/*
 * Responds to a wishlist switch on a vintage by adding the vintage to, or removing it from, the
 * wishlist through WishlistToggler, for either an image-details host or a vintage fragment.
 * Checking syncs an add using the host's origin, and the fragment host also logs an analytics
 * event. Unchecking looks up the current user's wishlisted local row for the vintage and syncs its
 * removal, falling back to the row passed at construction when none is found.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.util2.WishlistToggler;
import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.VintageBaseFragment;

public final class WishlistToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by the constructors: 0 for a ShowImageActivity.ImageDetails host, 1 for a
     * VintageBaseFragment host.
     */
    public final int kind;
    public final Object host;
    public final Vintage vintage;
    /**
     * The row used for removal when the local lookup finds nothing. A lookup result replaces it
     * only in a local variable, so the field keeps its constructor value.
     */
    public final UserVintage userVintage;

    @Override public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.kind) {
        case 0: {
            Vintage vintage = this.vintage;
            ShowImageActivity.ImageDetails details = (ShowImageActivity.ImageDetails) this.host;
            UserVintage userVintage = this.userVintage;
            int flag = ShowImageActivity.DEFAULT_FLAG;
            // Checking builds the toggler from the vintage, the details' origin and true.
            // Unchecking instead builds it from a stored row.
            if (checked) {

                (new WishlistToggler(vintage, details.origin, true)).syncWishlist();
            } else {
                // Find the wishlisted entry for this vintage.
                QueryBuilder countQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                Property userIdProperty = UserVintageDao.Properties.User_id;
                // The user condition is built by forCurrentUser on User_id, and the two extra
                // conditions require this vintage's id and a non-null Wishlisted_at.
                WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                WhereCondition[] conditions = new WhereCondition[2];
                Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                conditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty);
                Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
                conditions[1] = wishlistedAtProperty.isNotNull();
                countQuery.where(userCondition, conditions);
                // The first query only counts rows. A second query with the same conditions
                // fetches one, limited to 1 because greenDAO's unique() throws when more than one
                // row matches.
                if (countQuery.count() > 0L) {
                    QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    userIdProperty = UserVintageDao.Properties.User_id;
                    WhereCondition lookupCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                    WhereCondition[] lookupConditions = new WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                    userVintageQuery.where(lookupCondition, lookupConditions);
                    userVintageQuery.limit(1);
                    userVintage = (UserVintage) userVintageQuery.unique();
                }

                // When no row is found, the passed entry is used. If that is also null or has no
                // wishlist date, unchecking does nothing.
                if (userVintage != null && userVintage.getWishlisted_at() != null) {
                    (new WishlistToggler(userVintage)).syncWishlist();
                }
            }

            return;
        }
        default: {
            VintageBaseFragment fragment = (VintageBaseFragment) this.host;
            Vintage vintage = this.vintage;
            UserVintage userVintage = this.userVintage;
            // The analytics event is tracked after the add has been synced, and only for the
            // fragment host.
            if (checked) {
                (new WishlistToggler(vintage, fragment.imageModel.origin, true)).syncWishlist();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
            } else {
                int flag = VintageBaseFragment.DEFAULT_VALUE;
                QueryBuilder countQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                Property userIdProperty = UserVintageDao.Properties.User_id;
                WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
                WhereCondition[] conditions = new WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                countQuery.where(userCondition, conditions);
                // The same two-step lookup as the image branch: count matching rows for the
                // current user and this vintage, then fetch one with limit(1) so that duplicate
                // rows cannot make unique() throw.
                if (countQuery.count() > 0L) {
                    countQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    userIdProperty = UserVintageDao.Properties.User_id;
                    userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                    WhereCondition[] lookupConditions = new WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                    countQuery.where(userCondition, lookupConditions);
                    countQuery.limit(1);
                    userVintage = (UserVintage) countQuery.unique();
                }

                // As in the image branch, no matching local row means the row from construction is
                // used, and an entry without a wishlist date is left alone.
                if (userVintage != null && userVintage.getWishlisted_at() != null) {
                    (new WishlistToggler(userVintage)).syncWishlist();
                }
            }

            return;
        }
        }
    }

    /**
     * Fragment form: kind 1 sends onCheckedChanged to the fragment branch, which reads the origin
     * from fragment.imageModel.
     */
    public WishlistToggleListener(VintageBaseFragment fragment, Vintage vintage, UserVintage userVintage) {
        this.kind = 1;
        this.host = fragment;
        this.vintage = vintage;
        this.userVintage = userVintage;
    }

    /**
     * Image form: kind 0, with details supplying the origin used when the switch is checked.
     */
    public WishlistToggleListener(Vintage vintage, ShowImageActivity.ImageDetails details, UserVintage userVintage) {
        this.kind = 0;
        this.vintage = vintage;
        this.host = details;
        this.userVintage = userVintage;
    }
}
