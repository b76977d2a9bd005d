/*
 * Handles a tap on a button bar's wishlist toggle, reading its checked state, which a ToggleButton
 * flips before its click listener runs. A checked toggle syncs an add through WishlistToggler for
 * the vintage and user. An unchecked one looks for the user's wishlisted row for the vintage and
 * syncs its removal. In both cases the toggle is then set to match, and the tap is tracked as Add
 * or Remove.
 */
package app.util2;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import ui.binding.ButtonBarBinding;
import app.core.DatabaseHelper;
import app.analytics.AnalyticsTracker;

public final class WishlistToggleClickListener extends SingleClickListener {
    public final ButtonBarBinding binding;
    public final Long userId;
    public final Vintage vintage;
    public final UserVintage userVintage;

    public WishlistToggleClickListener(ButtonBarBinding buttonBarBinding, UserVintage uservintage, Vintage vintage, Long userId) {
        super(500L);
        this.binding = buttonBarBinding;
        this.userVintage = uservintage;
        this.vintage = vintage;
        this.userId = userId;
    }

    @Override
    public void onSingleClick(View view) {
        // This is the state after the tap, so false means the user is removing the vintage.
        boolean isChecked = ((ToggleButton) binding.indicator).isChecked();
        if (!isChecked) {
            UserVintage userVintage = this.userVintage;
            QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            Property userIdProperty = UserVintageDao.Properties.User_id;
            WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
            Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            WhereCondition vintageCondition = androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty);
            Property wishlistedAt = UserVintageDao.Properties.Wishlisted_at;
            queryBuilder.where(userCondition, vintageCondition, wishlistedAt.isNotNull());
            // If a wishlisted row for this user and vintage is stored, it replaces the held
            // userVintage so removal acts on that row. If none is stored, the held one is used,
            // and a null one or one without a wishlist date skips the sync.
            long count = queryBuilder.count();
            if (count > 0L) {
                queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                WhereCondition[] conditions = new WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, vintageIdProperty), wishlistedAt.isNotNull()};
                queryBuilder.where(userCondition, conditions);
                // With the limit of 1, unique returns a single row even when several rows match.
                queryBuilder.limit(1);
                userVintage = (UserVintage) queryBuilder.unique();
            }

            if (userVintage != null && userVintage.getWishlisted_at() != null) {
                (new WishlistToggler(userVintage)).syncWishlist();
            }

            ((ToggleButton) binding.indicator).setChecked(false);
        } else {
            (new WishlistToggler((vintage), userId, true)).syncWishlist();
            ((ToggleButton) binding.indicator).setChecked(true);
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Because isChecked is the state after the tap, a checked toggle is logged as Add and an
        // unchecked one as Remove.
        tracker.track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", isChecked ? "Add" : "Remove");
    }
}
