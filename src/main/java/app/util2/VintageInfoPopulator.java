/*
 * Fills a vintage's log section with action rows built from local UserVintage data matched by the
 * forCurrentUser condition. populateVintageActions adds detail rows for the given UserVintage,
 * then the cellar, wishlist and none-left rows. It then runs greenDAO queries for other wines from
 * the same winery, this vintage's user-vintage count, wishlisted other vintages of the same wine,
 * and other vintages of the same wine. Each result becomes an entry only when non-zero. Some
 * entries go to the front of the adapter's list and others at the end, so step order fixes display
 * order.
 */
package app.util2;

import android.text.TextUtils;

import app.core.DatabaseHelper;
import app.listeners.ClickHandler2;
import app.reviews.LogEntry;
import app.reviews.LogEntryAdapter;
import app.reviews.MyLogVintageClickListener;
import app.reviews.VintageLogSection;
import app.social.ReviewUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import soltator.web.app.R;

public final class VintageInfoPopulator {

    /**
     * Counts rows matching the forCurrentUser condition on User_id together with the vintage-id
     * condition. A null vintage gives 0 without querying.
     */
    public static int countUserVintages(Vintage vintage) {
        if (vintage == null) {
            return 0;
        }

        QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();

        queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new WhereCondition[]{androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, UserVintageDao.Properties.Vintage_id)});
        return (int) queryBuilder.count();
    }

    /**
     * userVintage may be null; the detail rows are then skipped, but the cellar, wishlist and
     * none-left rows are still added with it. z gates only the drinking-window row.
     */
    public static void populateVintageActions(UserVintage userVintage, Vintage vintage, VintageLogSection vintageLogSection, boolean z) {
        if (userVintage != null) {
            if (userVintage.getPrice_id() != null) {
                vintageLogSection.addPriceRow(userVintage);
            }
            if (userVintage.getPlace() != null) {
                vintageLogSection.addPlaceRow(userVintage);
            }
            if (!TextUtils.isEmpty(userVintage.getPersonal_note())) {
                vintageLogSection.addPersonalNoteRow(userVintage);
            }
            if (z && userVintage.getDrinkingWindow() != null) {
                vintageLogSection.addDrinkingWindowRow(userVintage);
            }
        }
        vintageLogSection.addCellarRow(userVintage, vintage);
        vintageLogSection.addWishlistRow(userVintage, vintage);
        vintageLogSection.addNoneLeftRow(userVintage);
        // distinct vintages of other wines from the same winery
        int size;
        // Both the wine and its winery must be loaded on the local vintage, otherwise the winery
        // entry is skipped.
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null) {
            QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
            // The first join links each user vintage to its Vintage and keeps those whose wine id
            // differs from this one. The second join links that Vintage to its Wine and keeps
            // wines with the same winery id.
            Join vintageJoin = queryBuilder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
            Property wineId = VintageDao.Properties.Wine_id;
            WhereCondition otherWine = wineId.notEq(vintage.getLocal_wine().getId());
            WhereCondition[] moreConditions = new WhereCondition[0];
            vintageJoin.where(otherWine, moreConditions);
            queryBuilder.join(vintageJoin, wineId, Wine.class, WineDao.Properties.Id)
                    .where(WineDao.Properties.Winery_id.eq(vintage.getLocal_wine().getWinery_id()));
            List<UserVintage> wineryUserVintages = queryBuilder.list();
            if (!wineryUserVintages.isEmpty()) {
                // Several user-vintage rows can share a vintage id, so the count is of distinct
                // vintage ids. For example, rows for vintages 5, 5 and 7 give 2.
                HashSet<Object> vintageIds = new HashSet<>();
                ArrayList<UserVintage> distinctUserVintages = new ArrayList<>();
                for (UserVintage item : wineryUserVintages) {
                    if (!vintageIds.contains(item.getVintage_id())) {
                        vintageIds.add(item.getVintage_id());
                        distinctUserVintages.add(item);
                    }
                }
                size = distinctUserVintages.size();
            } else {
                size = 0;
            }
        } else {
            size = 0;
        }
        if (size > 0) {
            // Inserted at index 0 at this point. The same-wine entry inserted at index 0 later
            // ends up before it.
            LogEntryAdapter logEntryAdapter = vintageLogSection.actionSection;
            String quantityString = logEntryAdapter.activity.getResources().getQuantityString(R.plurals.x_other_wines_from_this_winery, size, Integer.valueOf(size));
            MyLogVintageClickListener myLogVintageClickListener = new MyLogVintageClickListener(logEntryAdapter, vintage, 0);

            logEntryAdapter.entries.add(0, new LogEntry(8, R.drawable.ic_bottles_16dp, quantityString, myLogVintageClickListener, null, null, null));
        }
        // Counts rows for this exact vintage and adds the other-users row only when that count is
        // positive.
        int userVintageCount = countUserVintages(vintage);
        if (userVintageCount > 0) {
            vintageLogSection.addOtherUsersRow(vintage, userVintageCount);
        }
        // wishlisted other vintages of the same wine
        List<UserVintage> userVintagesWishlisted;
        // Stays empty for a null vintage, so no wishlist entry is added.
        if (vintage == null) {
            userVintagesWishlisted = Collections.emptyList();
        } else {
            ArrayList<UserVintage> distinctWishlisted = new ArrayList<>();
            userVintagesWishlisted = distinctWishlisted;
            QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            // Selects wishlisted rows for vintages other than this one whose Vintage has the same
            // wine id. distinctWishlisted is filled in place through the userVintagesWishlisted
            // alias.
            WhereCondition wishlisted = UserVintageDao.Properties.Wishlisted_at.isNotNull();
            WhereCondition[] moreConditions = new WhereCondition[2];
            Property vintageId = UserVintageDao.Properties.Vintage_id;
            moreConditions[0] = vintageId.notEq(vintage.getId());
            moreConditions[1] = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
            queryBuilder.where(wishlisted, moreConditions);
            queryBuilder.join(vintageId, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
            List<UserVintage> wishlistedUserVintages = queryBuilder.list();
            if (!wishlistedUserVintages.isEmpty()) {
                HashSet<Object> vintageIds = new HashSet<>();
                for (UserVintage item : wishlistedUserVintages) {
                    if (!vintageIds.contains(item.getVintage_id())) {
                        vintageIds.add(item.getVintage_id());
                        distinctWishlisted.add(item);
                    }
                }
            }
        }
        // With one vintage, the text names its year from the linked local vintage; with more, it
        // shows the count. This entry is appended, not inserted at the front.
        if (userVintagesWishlisted.size() > 0) {
            LogEntryAdapter logEntryAdapter2 = vintageLogSection.actionSection;
            String string = userVintagesWishlisted.size() > 1 ? logEntryAdapter2.activity.getString(R.string.wishlisted_x_other_vintages, Integer.valueOf(userVintagesWishlisted.size())) : logEntryAdapter2.activity.getString(R.string.wishlisted_the_x_vintage, userVintagesWishlisted.get(0).getLocal_vintage().getYear());
            com.stripe.android.stripe3ds2.views.ClickDispatcher wishlistClickListener = new com.stripe.android.stripe3ds2.views.ClickDispatcher(13, logEntryAdapter2, userVintagesWishlisted);

            logEntryAdapter2.entries.add(new LogEntry(10, R.drawable.ic_wishlist_16dp, string, wishlistClickListener, null, null, null));
        }
        // distinct other vintages of the same wine
        int userVintageCountForWine;
        if (vintage == null) {
            userVintageCountForWine = 0;
        } else {
            // Same shape as the wishlist query without the wishlisted condition. Only the number
            // of distinct vintage ids is needed, so no filtered list is kept.
            QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            Property vintageId = UserVintageDao.Properties.Vintage_id;
            WhereCondition otherVintage = vintageId.notEq(vintage.getId());
            WhereCondition[] moreConditions = {android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id)};
            queryBuilder.where(otherVintage, moreConditions);
            queryBuilder.join(vintageId, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
            List<UserVintage> wineUserVintages = queryBuilder.list();
            HashSet<Object> vintageIds = new HashSet<>();
            for (UserVintage item : wineUserVintages) {
                if (!vintageIds.contains(item.getVintage_id())) {
                    vintageIds.add(item.getVintage_id());
                }
            }
            userVintageCountForWine = vintageIds.size();
        }
        if (userVintageCountForWine > 0) {
            LogEntryAdapter logEntryAdapter3 = vintageLogSection.actionSection;
            String quantityString2 = logEntryAdapter3.activity.getResources().getQuantityString(R.plurals.x_other_vintage_in_my_wines, userVintageCountForWine, Integer.valueOf(userVintageCountForWine));
            ClickHandler2 clickHandler2 = new ClickHandler2(10, logEntryAdapter3, vintage);

            // Index 0 puts this entry ahead of the winery entry added earlier.
            logEntryAdapter3.entries.add(0, new LogEntry(9, R.drawable.ic_bottles_16dp, quantityString2, clickHandler2, null, null, null));
        }
        if (vintage != null) {
            // Reviews are fetched by wine id and user id, so they cover the whole wine and not
            // just this vintage. setReviews is skipped when none are found.
            List<Review> reviews = ReviewUtils.getUserReviewsForWine(vintage.getWine_id(), CoreApplication.getUserId(), null);
            if (!reviews.isEmpty()) {
                vintageLogSection.setReviews(reviews);
            }
        }
    }
}
