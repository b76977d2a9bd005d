package androidx.compose.foundation.lazy.layout;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.FoodToWine;
import com.soltator.databasemanager.vivinomodels.FoodToWineDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.List;

import app.core.DatabaseHelper;
import app.util2.ImageUtils;
import app.util2.RegionRepository;
import app.util2.VintageUtils;

/**
 * Small steps several screens share.
 */
public class a_2 {

    protected a_2() {
    }

    /**
     * The text of a tab or page title given by its string resource.
     */
    public static CharSequence titleText(Context context, int titleRes) {
        return context.getString(titleRes);
    }

    /**
     * Whether the user has connected Gmail contacts: a Gmail access token is stored (the friend
     * search clears it again when Gmail sign-in fails).
     */
    public static boolean isGmailConnected() {
        return !TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("gmail_access_token", ""));
    }

    /**
     * Whether any of a merchant's checkout prices is discounted: its former price (discount_from_price)
     * is set and above the price asked now. A null list has none.
     */
    public static boolean hasDiscountedPrice(List<? extends CheckoutPrice> prices) {
        if (prices == null) {
            return false;
        }
        for (CheckoutPrice price : prices) {
            if (price != null && price.discount_from_price != null && price.discount_from_price > price.amount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a user story from the server: its picture first, then the story row (keyed by the
     * story id) pointing at that picture's location.
     */
    public static void saveStory(StoryBackend story) {
        String imageId = null;
        if (story.image != null && story.image.variations != null) {
            ImageUtils.saveImage(story.image);
            imageId = story.image.getLocation();
        }
        DatabaseHelper.getStoryDao().insertOrReplace(new Story(story.id, story.userId, imageId, story.text, null, story.createdAt, story.updatedAt));
    }

    /**
     * Saves a wine from the server with what it carries: its winery, region, image, statistics,
     * ranking, light winery, its grape and food links and its vintages. With noOverwriteForExistingItems a wine
     * that is already stored keeps its row and nothing is written.
     */
    public static void saveWine(WineBackend wine, boolean noOverwriteForExistingItems) {
        if (noOverwriteForExistingItems && DatabaseHelper.getWineDao2().load(wine.getId()) != null) {
            return;
        }
        if (wine.winery != null) {
            DatabaseHelper.getWineryDao2().insertOrReplace(wine.winery);
            wine.setWinery_id(wine.winery.getId());
        }
        if (wine.region != null) {
            RegionRepository.saveRegion(wine.region, wine, wine.winery);
            wine.setRegion_id(wine.region.getId());
        }
        if (wine.image != null && wine.image.variations != null) {
            ImageUtils.saveImage(wine.image);
            wine.setImage_id(wine.image.getLocation());
        }
        // Statistics and ranking rows share the wine's id.
        if (wine.statistics != null) {
            wine.statistics.setId(wine.getId());
            DatabaseHelper.getDaoSession().getWineStatisticsDao().insertOrReplace(wine.statistics);
        }
        if (wine.rank != null) {
            wine.rank.setId(wine.getId());
            DatabaseHelper.getDaoSession().getWineRankingDao().insertOrReplace(wine.rank);
        }
        if (wine.light_winery != null) {
            DatabaseHelper.getDaoSession().getLightWineryDao().insertOrReplace(wine.light_winery);
        }
        // The links sent replace the stored ones.
        if (wine.grapes != null) {
            GrapeToWineDao grapeDao = DatabaseHelper.getDaoSession().getGrapeToWineDao();
            grapeDao.deleteInTx(grapeDao.queryBuilder().where(GrapeToWineDao.Properties.WineId.eq(wine.getId())).list());
            for (Long grapeId : wine.grapes) {
                grapeDao.insert(new GrapeToWine(null, grapeId, wine.getId()));
            }
        }
        if (wine.foods != null) {
            FoodToWineDao foodDao = DatabaseHelper.getDaoSession().getFoodToWineDao();
            foodDao.deleteInTx(foodDao.queryBuilder().where(FoodToWineDao.Properties.WineId.eq(wine.getId())).list());
            for (Long foodId : wine.foods) {
                foodDao.insert(new FoodToWine(null, foodId, wine.getId()));
            }
        }
        DatabaseHelper.getWineDao2().insertOrReplace(wine);
        // The wine's vintages, which the winery pages list, are stored with it.
        if (wine.vintages != null) {
            for (VintageBackend vintage : wine.vintages) {
                vintage.setWine_id(wine.getId());
                VintageUtils.saveVintage(vintage, noOverwriteForExistingItems);
            }
        }
    }
}
