/*
 * Toggles whether the page's vintage is on the current user's wishlist when its wish button is
 * clicked, taking the button's checked state as the current status. Removing looks up the user's
 * wishlisted row for this vintage in the local database and syncs it through WishlistToggler.
 * Adding syncs the vintage together with the adapter's list ID. In both cases the button's checked
 * state and label flip right away, and one analytics event records Add or Remove.
 */
package app.reviews;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.util2.WishlistToggler;
import soltator.web.app.R;

public final class WishlistToggleListener extends SingleClickListener {
    public final VintageDetailsAdapter owner;
    public final VintageDetailsAdapter.TopDetailsViewHolder holder;

    public WishlistToggleListener(VintageDetailsAdapter owner, VintageDetailsAdapter.TopDetailsViewHolder holder) {
        super(500L);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View view) {
        UserVintage userVintage;
        int n;
        // Checked means the vintage is wishlisted now, so this branch removes it, starting from
        // the adapter's own user vintage.
        if (this.holder.wishButton.isChecked()) {
            userVintage = this.owner.userVintage;
            org.greenrobot.greendao.query.QueryBuilder countQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
            org.greenrobot.greendao.Property userIdProperty = UserVintageDao.Properties.User_id;
            org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
            org.greenrobot.greendao.query.WhereCondition[] conditions = new org.greenrobot.greendao.query.WhereCondition[2];
            org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            conditions[0] = androidx.appcompat.app.QueryConditions.vintageIdEquals(this.owner.vintage, vintageIdProperty);
            org.greenrobot.greendao.Property wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
            conditions[1] = wishlistedAtProperty.isNotNull();
            countQuery.where(userCondition, conditions);
            // The count query only decides whether to run a second query with the same conditions;
            // that query is limited to one row, so unique() sees at most one result when several
            // rows match.
            if (countQuery.count() > 0L) {
                org.greenrobot.greendao.query.QueryBuilder uniqueQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition uniqueUserCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(userIdProperty);
                org.greenrobot.greendao.query.WhereCondition[] uniqueConditions = {androidx.appcompat.app.QueryConditions.vintageIdEquals(this.owner.vintage, vintageIdProperty), wishlistedAtProperty.isNotNull()};
                uniqueQuery.where(uniqueUserCondition, uniqueConditions);
                uniqueQuery.limit(1);
                userVintage = (UserVintage) uniqueQuery.unique();
            }
            // When no row is found, userVintage stays the adapter's own copy; if that is null too
            // or has no wishlist date, nothing is synced but the button still flips.
            if (userVintage != null && userVintage.getWishlisted_at() != null) {
                new WishlistToggler(userVintage).syncWishlist();
            }
            this.holder.wishButton.setChecked(false);
            this.holder.wishButton.setText(R.string.wishlist);
            n = 0;
        } else {
            // Adding passes the vintage, the adapter's list ID and true to WishlistToggler, with
            // no database lookup first.
            new WishlistToggler(this.owner.vintage, this.owner.listId, true).syncWishlist();
            this.holder.wishButton.setChecked(true);
            this.holder.wishButton.setText(R.string.wish_listed);
            n = 1;
        }
        // n holds the new state, 1 after adding and 0 after removing, so the event reads Add or
        // Remove to match.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", n != 0 ? "Add" : "Remove");
    }
}
