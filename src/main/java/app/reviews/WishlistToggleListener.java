package app.reviews;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.util2.WishlistToggler;
import soltator.web.app.R;

/**
 * Toggles the wishlist state of the page's vintage; the 500 ms passed to the superclass keeps
 * rapid taps from firing twice.
 */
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
        // A checked button means the vintage is wishlisted now, so this branch removes it.
        if (this.holder.wishButton.isChecked()) {
            userVintage = this.owner.userVintage;
            // Counts rows for this user and vintage with a wishlisted time before fetching one, so
            // the unique lookup is only run when a match exists.
            f20.i_2 countQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
            a20.e_2 userIdProperty = UserVintageDao.Properties.User_id;
            f20.k_2.b_2 userCondition = android.support.v4.media.c_2.f(userIdProperty);
            f20.k_2[] conditions = new f20.k_2[2];
            a20.e_2 vintageIdProperty = UserVintageDao.Properties.Vintage_id;
            conditions[0] = androidx.appcompat.app.p_2.i(this.owner.vintage, vintageIdProperty);
            a20.e_2 wishlistedAtProperty = UserVintageDao.Properties.Wishlisted_at;
            conditions[1] = wishlistedAtProperty.e();
            countQuery.a.a(userCondition, conditions);
            if (countQuery.e() > 0L) {
                f20.i_2 uniqueQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                f20.k_2.b_2 uniqueUserCondition = android.support.v4.media.c_2.f(userIdProperty);
                f20.k_2[] uniqueConditions = {androidx.appcompat.app.p_2.i(this.owner.vintage, vintageIdProperty), wishlistedAtProperty.e()};
                uniqueQuery.a.a(uniqueUserCondition, uniqueConditions);
                // Limits the result to one row so the unique fetch cannot fail on duplicates.
                uniqueQuery.j(1);
                userVintage = (UserVintage) uniqueQuery.n();
            }
            // When no row is found, userVintage stays the adapter's own copy; if that is null too,
            // nothing is synced but the button still flips.
            if (userVintage != null) {
                new WishlistToggler(userVintage).syncWishlist();
            }
            this.holder.wishButton.setChecked(false);
            this.holder.wishButton.setText(R.string.wishlist);
            n = 0;
        } else {
            new WishlistToggler(this.owner.vintage, this.owner.listId, true).syncWishlist();
            this.holder.wishButton.setChecked(true);
            this.holder.wishButton.setText(R.string.wish_listed);
            n = 1;
        }
        // n is 1 after adding and 0 after removing, which picks the "Add" or "Remove" label.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST, "Action", n != 0 ? "Add" : "Remove");
    }
}
