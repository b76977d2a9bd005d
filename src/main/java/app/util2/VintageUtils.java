/*
 * Turns server-side vintage objects into local greenDAO rows, and derives display data from
 * vintages loaded from the local store: names, image URIs, origin and rating statistics.
 * saveVintage writes most related rows first (wine, image, reviews, awards, facts, grape mix,
 * top-list rankings, statistics and price), then the vintage row, then its ranking and drinking
 * window. It opens a transaction only when none is already active, and saveVintages wraps its
 * repeated calls in one such transaction. The image helpers share isLowEndDevice, which picks
 * smaller variations on low-density or small-heap devices and caches the heap size in a static
 * field. The statistics helpers swap in the wine's ratings when the vintage's status is below
 * threshold.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import app.core.DatabaseHelper;
import app.util2.ImageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.AwardBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.VintageToplistRankingBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.restmanager.vivinomodels.WineCriticReviewBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VintageUtils {

    /**
     * Maximum heap in megabytes. It stays -1 until isLowEndDevice first computes it, and it is
     * read and written under the class lock so concurrent first calls compute it once.
     */
    public static long cachedMaxMemoryMb = -1L;
    public static final int UNSET_FLAG = 0;
    public static int imageDensity = UNSET_FLAG;

    /**
     * True only when both the merchant and a non-empty price list are present. A null pair, a null
     * half or an empty list all give false instead of throwing.
     */
    public static boolean hasCheckoutPrices(Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> prices) {
        return prices != null && prices.first != null && prices.second != null && !prices.second.isEmpty();
    }

    /**
     * Will save a vintage to the DB, this includes the Wine and Image.
     */
    public static void saveVintage(VintageBackend vintageBackend, boolean noOverwriteForExistingItems) {
        CoreApplication myApp = CoreApplication.instance;
        // Records whether a caller already holds a transaction. If one does, this call joins it
        // and leaves marking success and ending to that caller. Nested calls, such as those from
        // saveVintages, therefore commit or roll back together.
        boolean backTransactionWasInProgressBackWhenStarted = DatabaseHelper.isInTransaction();
        if (!backTransactionWasInProgressBackWhenStarted) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }
        try {
            // The wine is saved first so that its id can be copied into the vintage's wine_id
            // before the vintage row is written further down.
            if (vintageBackend.wine != null) {
                androidx.compose.foundation.lazy.layout.a_2.saveWine(vintageBackend.wine, noOverwriteForExistingItems);
                vintageBackend.setWine_id(vintageBackend.wine.getId());
            }

            // The image is saved only when it has variations. The vintage's image_id is then set
            // from the image's location, so the location acts as the link key.
            if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                ImageUtils.saveImage(vintageBackend.image);
                vintageBackend.setImage_id(vintageBackend.image.getLocation());
            }

            if (vintageBackend.wine_critic_reviews != null) {
                for (WineCriticReviewBackend wineCriticReviewBackend : vintageBackend.wine_critic_reviews) {
                    // A review whose vintage id is 0 is treated as unlinked and given this
                    // vintage's id; a nonzero id is kept. insertOrReplace overwrites any row with
                    // the same key, so re-saving the same review does not duplicate it.
                    if (wineCriticReviewBackend.getVintage_id() == 0) {
                        wineCriticReviewBackend.setVintage_id(vintageBackend.getId());
                    }
                    DatabaseHelper.getDaoSession().getWineCriticReviewDao().insertOrReplace(wineCriticReviewBackend);
                }
            }

            if (vintageBackend.awards != null) {
                for (AwardBackend awardBackend : vintageBackend.awards) {
                    // Missing award fields are back-filled from the vintage. The vintage id is
                    // always filled, the wine id only when a wine is attached, and the year by
                    // parsing the vintage's year string. For example, year "2015" sets 2015, while
                    // a non-numeric year throws NumberFormatException, which is swallowed so the
                    // award keeps year 0.
                    if (awardBackend.getVintage_id() == 0) {
                        awardBackend.setVintage_id(vintageBackend.getId());
                    }
                    if (awardBackend.getWine_id() == 0 && vintageBackend.wine != null) {
                        awardBackend.setWine_id(vintageBackend.wine.getId());
                    }
                    if (awardBackend.getYear() == 0 && !TextUtils.isEmpty(vintageBackend.getYear())) {
                        try {
                            int yearAsInt = Integer.parseInt(vintageBackend.getYear());
                            awardBackend.setYear(yearAsInt);
                        } catch (NumberFormatException e) {
                            // Nothing
                        }
                    }
                    DatabaseHelper.getDaoSession().getAwardDao().insertOrReplace(awardBackend);
                }
            }

            if (vintageBackend.wine_facts != null) {
                // Wine facts are keyed by the vintage id, so each save overwrites the single facts
                // row for this vintage.
                vintageBackend.wine_facts.setVintage_id(vintageBackend.getId());
                DatabaseHelper.getDaoSession().getWineFactsDao().insertOrReplace(vintageBackend.wine_facts);
            }

            if (vintageBackend.grape_composition != null) {
                // Every stored grape row for this vintage is deleted before the new composition is
                // inserted, so grapes absent from the new map do not remain. Any exception during
                // the delete is ignored and the inserts below still run.
                try {
                    org.greenrobot.greendao.AbstractDao grapeToVintageDao = DatabaseHelper.getDaoSession().getGrapeToVintageDao();
                    org.greenrobot.greendao.query.QueryBuilder grapeQuery = DatabaseHelper.getDaoSession().getGrapeToVintageDao().queryBuilder();
                    grapeQuery.where(GrapeToVintageDao.Properties.VintageId.eq(vintageBackend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                    grapeToVintageDao.deleteInTx(grapeQuery.list());
                } catch (Exception e) {

                }
                for (Map.Entry<Long, Integer> entry : vintageBackend.grape_composition.entrySet()) {
                    try {
                        // Each map entry becomes one row: the key and value go into the second and
                        // fourth constructor arguments, the vintage id into the third, and the
                        // first argument is null.
                        GrapeToVintage grapeToVintage = new GrapeToVintage(null, entry.getKey(), vintageBackend.getId(), entry.getValue());
                        DatabaseHelper.getDaoSession().getGrapeToVintageDao().insertOrReplace(grapeToVintage);
                    } catch (NumberFormatException e) {

                    }
                }
            }

            if (vintageBackend.top_list_rankings != null) {
                try {
                    // Uses the same delete-then-insert pattern as the grape rows: old rankings for
                    // this vintage are removed first, and a failed delete is ignored.
                    org.greenrobot.greendao.AbstractDao rankingDao = DatabaseHelper.getDaoSession().getVintageTopListRankingDao();
                    org.greenrobot.greendao.query.QueryBuilder rankingQuery = DatabaseHelper.getDaoSession().getVintageTopListRankingDao().queryBuilder();
                    rankingQuery.where(VintageTopListRankingDao.Properties.VintageId.eq(vintageBackend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                    rankingDao.deleteInTx(rankingQuery.list());
                } catch (Exception e) {

                }
                for (VintageToplistRankingBackend rankingBackend : vintageBackend.top_list_rankings) {
                    // The ranking's top list is saved before the ranking so its id can be linked.
                    // top_list is dereferenced without a check, so every ranking must carry one.
                    TopListSync.saveTopList(rankingBackend.top_list);
                    rankingBackend.setTopListId(rankingBackend.top_list.getId());
                    rankingBackend.setVintageId(vintageBackend.getId());
                    DatabaseHelper.getDaoSession().getVintageTopListRankingDao().insertOrReplace(rankingBackend);
                }
            }

            if (vintageBackend.statistics != null) {
                // Statistics share the vintage id as their primary key, giving one statistics row
                // per vintage.
                vintageBackend.statistics.setId(vintageBackend.getId());
                DatabaseHelper.getDaoSession().getVintageStatisticsDao().insertOrReplace(vintageBackend.statistics);
            }

            // When the backend omits the ratings distribution, the value stored by an earlier save
            // is copied over. Without this, the insertOrReplace of the vintage below would
            // overwrite it with null.
            if (vintageBackend.getRatings_distribution() == null) {
                Vintage vintageFromDB = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                if (vintageFromDB != null) {
                    vintageBackend.setRatings_distribution(vintageFromDB.getRatings_distribution());
                }
            }

            if (vintageBackend.verified_price != null) {
                // With a verified price, the stored vintage row is deleted before being
                // re-inserted below. The price's location is synced first so its local id can be
                // stored on the price. The price row is then written and its id linked into the
                // vintage.
                DatabaseHelper.getVintageDao2().deleteByKey(vintageBackend.getId());
                if (vintageBackend.verified_price.location != null) {
                    PlaceHelper.syncPlace(vintageBackend.verified_price.location, false);
                    vintageBackend.verified_price.setLocationId(vintageBackend.verified_price.location.getLocal_id());
                }
                DatabaseHelper.getDaoSession().getPriceDao().insertOrReplace(vintageBackend.verified_price);
                vintageBackend.setVerified_price_id(vintageBackend.verified_price.getId());
            }

            // The vintage row is written only here, after the wine, image and price ids have been
            // copied onto it.
            DatabaseHelper.getVintageDao2().insertOrReplace(vintageBackend);
            if (vintageBackend.ranking != null) {
                // The ranking is keyed by the vintage id and written after the vintage row.
                vintageBackend.ranking.setId(vintageBackend.getId());
                DatabaseHelper.getDaoSession().getVintageRankingDao().insertOrReplace(vintageBackend.ranking);
            }
            // Detaching removes the backend object from the DAO's identity scope, so the query
            // below builds a Vintage from the database row rather than returning this same
            // instance.
            DatabaseHelper.getVintageDao2().detach(vintageBackend);
            org.greenrobot.greendao.query.QueryBuilder vintageQuery = DatabaseHelper.getVintageDao2().queryBuilder();
            vintageQuery.where(VintageDao.Properties.Id.eq(vintageBackend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
            Vintage vintageFromDB = (Vintage) vintageQuery.unique();

            if (vintageBackend.drinking_window != null) {                                                       // Only save if drinking window exists.
                // The stored window's id is reused, so insertOrReplace overwrites the existing
                // drinking window instead of adding a second row. The window is then attached, and
                // update() writes that link back to the vintage row.
                if (vintageFromDB != null) {
                    vintageBackend.drinking_window.setId(vintageFromDB.getDrinking_window_id());
                }
                DatabaseHelper.getDaoSession().getDrinkingWindowDao().insertOrReplace(vintageBackend.drinking_window);
                vintageBackend.setDrinkingWindow(vintageBackend.drinking_window);

                vintageBackend.update();
            } else {
                // When the backend sends no drinking window, any window stored for this vintage is
                // deleted.
                if (vintageFromDB != null && vintageFromDB.getDrinkingWindow() != null) {
                    vintageFromDB.getDrinkingWindow().delete();
                }
            }
            // Only the outermost caller marks success. An exception thrown before this point skips
            // it, so endTransaction in the finally block ends the transaction without success.
            if (!backTransactionWasInProgressBackWhenStarted) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!backTransactionWasInProgressBackWhenStarted) {
                DatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Saves each vintage with overwriting allowed, inside one transaction that it opens only when
     * none is active. Each vintage is reloaded by id after saving, so the returned list holds
     * database entities in input order. An empty input gives an empty list.
     */
    public static ArrayList<Vintage> saveVintages(List<VintageBackend> vintageBackends) {
        ArrayList<Vintage> vintages = new ArrayList<>(vintageBackends.size());

        boolean backTransactionWasInProgressBackWhenStarted = DatabaseHelper.isInTransaction();
        if (!backTransactionWasInProgressBackWhenStarted) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }
        try {
            for (VintageBackend vintageBackend : vintageBackends) {
                saveVintage(vintageBackend, false);
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                vintages.add(vintage);
            }
            if (!backTransactionWasInProgressBackWhenStarted) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!backTransactionWasInProgressBackWhenStarted) {
                DatabaseHelper.endTransaction();
            }
        }
        return vintages;
    }

    public static String getFullName(Vintage vintage) {
        // The wine name comes from the locally linked wine and may be null. joinNameYear combines
        // it with the year.
        String vintageName = vintage.getYear();
        String wineName = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
        return joinNameYear(wineName, vintageName);
    }

    public static String getBackendFullName(VintageBackend vintageBackend) {
        // Works like getFullName, but reads the wine object embedded in the backend vintage
        // instead of a locally linked wine.
        String vintageName = vintageBackend.getYear();
        String wineName = vintageBackend.wine != null ? vintageBackend.wine.getName() : null;
        return joinNameYear(wineName, vintageName);
    }

    public static String getWineName(Vintage vintage) {
        return vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
    }

    /**
     * An empty or null year returns the name unchanged, so a null name with no year stays null.
     * Otherwise a null name becomes "", and the builder, name, " " and year are passed to
     * o_2.appendAndJoin, whose result is returned.
     */
    public static String joinNameYear(String name, String year) {
        if (!TextUtils.isEmpty(year)) {
            StringBuilder builder = new StringBuilder();
            if (name == null) {
                name = "";
            }
            name = androidx.appcompat.app.o_2.appendAndJoin(builder, name, " ", year);
        }
        return name;
    }

    /**
     * The light winery's name is used only when the wine has no winery id and that name is
     * non-empty. Otherwise the Winery row is loaded by id, and its name is returned if non-empty.
     * "" is returned when no wine is linked or nothing matches.
     */
    public static String getWineryName(Vintage vintage) {
        String lightWineryName = "";
        if (vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getWinery_id() == null && vintage.getLocal_wine().getLightWinery() != null
                    && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getName())) {

                return vintage.getLocal_wine().getLightWinery().getName();
            } else {
                Winery winery = null;
                if (vintage.getLocal_wine().getWinery_id() != null) {
                    winery = DatabaseHelper.getWineryDao2().load(vintage.getLocal_wine().getWinery_id());
                }

                if (winery != null && !TextUtils.isEmpty(winery.getName())) {

                    return winery.getName();
                }
            }

        }
        return lightWineryName;
    }

    public static String getBackendWineryName(VintageBackend vintageBackend) {
        // Same rules as getWineryName, but reads the backend wine's light_winery field.
        String lightWineryName = "";
        if (vintageBackend.wine != null) {
            if (vintageBackend.wine.getWinery_id() == null && vintageBackend.wine.light_winery != null
                    && !TextUtils.isEmpty(vintageBackend.wine.light_winery.getName())) {

                return vintageBackend.wine.light_winery.getName();
            } else {
                Winery winery = null;
                if (vintageBackend.wine.getWinery_id() != null) {
                    winery = DatabaseHelper.getWineryDao2().load(vintageBackend.wine.getWinery_id());
                }

                if (winery != null && !TextUtils.isEmpty(winery.getName())) {
                    return winery.getName();
                }
            }

        }
        return lightWineryName;
    }

    public static Uri getBottleUri(Vintage vintage) {
        // On low-end devices the order is small, medium, large; otherwise it is large, medium,
        // small. The last choice in each order is taken without a null check, so the result can be
        // null. A null vintage or missing image also gives null.
        Uri bottleUri = null;
        if (vintage != null) {
            WineImage wineImage = vintage.getWineImage();
            if (wineImage != null) {
                if (isLowEndDevice()) {
                    if (wineImage.getBottle_small() != null) {
                        bottleUri = wineImage.getBottle_small();
                    } else if (wineImage.getBottle_medium() != null) {
                        bottleUri = wineImage.getBottle_medium();
                    } else {
                        bottleUri = wineImage.getBottle_large();
                    }
                } else {
                    if (wineImage.getBottle_large() != null) {
                        bottleUri = wineImage.getBottle_large();
                    } else if (wineImage.getBottle_medium() != null) {
                        bottleUri = wineImage.getBottle_medium();
                    } else {
                        bottleUri = wineImage.getBottle_small();
                    }
                }
            }
        }
        return bottleUri;
    }

    public static Uri getBackendBottleUri(VintageBackend vintageBackend) {
        // Same size order as getBottleUri, read from the backend image's variations. A missing
        // image or missing variations gives null.
        Uri bottleUri = null;
        if (vintageBackend != null) {
            WineImageBackend wineImage = vintageBackend.image;
            if (wineImage != null && wineImage.variations != null) {
                if (isLowEndDevice()) {
                    if (wineImage.variations.bottle_small != null) {
                        bottleUri = wineImage.variations.bottle_small;
                    } else if (wineImage.variations.bottle_medium != null) {
                        bottleUri = wineImage.variations.bottle_medium;
                    } else {
                        bottleUri = wineImage.variations.bottle_large;
                    }
                } else {
                    if (wineImage.variations.bottle_large != null) {
                        bottleUri = wineImage.variations.bottle_large;
                    } else if (wineImage.variations.bottle_medium != null) {
                        bottleUri = wineImage.variations.bottle_medium;
                    } else {
                        bottleUri = wineImage.variations.bottle_small;
                    }
                }
            }
        }
        return bottleUri;
    }

    public static Uri getLabelUri(Vintage vintage) {
        Uri labelUri = null;
        if (vintage != null) {
            // Low-end order: label_medium, label_large, then the smallest general variation of the
            // vintage image, then the smallest variation of the wine's own image.
            if (isLowEndDevice()) {
                WineImage wineImage = vintage.getWineImage();
                if (wineImage != null && wineImage.getLabel_medium() != null) {
                    labelUri = wineImage.getLabel_medium();
                } else if (wineImage != null && wineImage.getLabel_large() != null) {
                    labelUri = wineImage.getLabel_large();
                }
                if (labelUri == null) {
                    // Fallback:
                    labelUri = getVariationSmallUri(wineImage);
                }
                if (labelUri == null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineImage() != null) {
                    labelUri = getVariationSmallUri(vintage.getLocal_wine().getWineImage());
                }
            } else {
                // Other devices: large then medium label via getLabelImageUri, then the largest
                // general variation of the vintage image, then the largest variation of the wine's
                // image.
                WineImage wineImage = vintage.getWineImage();
                if (wineImage != null) {
                    labelUri = getLabelImageUri(wineImage);
                    if (labelUri == null) {
                        labelUri = getVariationLargeUri(wineImage);
                    }
                }

                if (labelUri == null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineImage() != null) {
                    labelUri = getVariationLargeUri(vintage.getLocal_wine().getWineImage());
                }
            }
        }
        return labelUri;
    }

    public static Uri getBackendLabelUri(VintageBackend vintageBackend) {
        // Takes label sizes first, then general image sizes, each in the order set by device
        // class. Unlike getLabelUri, it has no fallback to a wine-level image, so a vintage
        // without image variations gives null.
        Uri labelUri = null;
        if (vintageBackend != null) {
            if (isLowEndDevice()) {
                if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                    labelUri = vintageBackend.image.variations.label_medium;
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.label_large;
                    }
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.medium;
                    }
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.large;
                    }
                }
            } else {
                if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                    labelUri = vintageBackend.image.variations.label_large;
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.label_medium;
                    }
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.large;
                    }
                    if (labelUri == null) {
                        labelUri = vintageBackend.image.variations.medium;
                    }
                }
            }
        }
        return labelUri;
    }

    public static Uri getLabelUriFromVariations(ImageVariations imageVariations) {
        // Considers only the two label sizes, medium first on low-end devices and large first
        // otherwise. It returns null when neither is set or the argument is null.
        Uri labelUri = null;
        if (imageVariations != null) {
            if (isLowEndDevice()) {
                labelUri = imageVariations.label_medium;
                if (labelUri == null) {
                    labelUri = imageVariations.label_large;
                }
            } else {
                labelUri = imageVariations.label_large;
                if (labelUri == null) {
                    labelUri = imageVariations.label_medium;
                }
            }
        }
        return labelUri;
    }

    public static Uri getLabelImageUri(WineImage wineImage) {
        // Prefers the large label. It returns the medium label otherwise, which may itself be
        // null, and returns null for a null image.
        Uri labelUri = null;
        if (wineImage != null) {
            if (wineImage.getLabel_large() != null) {
                labelUri = wineImage.getLabel_large();
            } else {
                labelUri = wineImage.getLabel_medium();
            }
        }
        return labelUri;
    }

    /**
     * This method will always try to get the largest size of the wine image possible.
     */
    public static Uri getVariationLargeUri(WineImage wineImage) {
        if (wineImage != null) {
            if (wineImage.getVariation_large() != null) {
                return wineImage.getVariation_large();
            }
            if (wineImage.getVariation_medium() != null) {
                return wineImage.getVariation_medium();
            }
            if (wineImage.getVariation_small() != null) {
                return wineImage.getVariation_small();
            }
        }
        return null;
    }

    /**
     * vintage must be non-null, since it is dereferenced directly. The winery background image is
     * chosen over the region image whenever it exists. If that image has no variations, the result
     * falls to the label URI rather than to the region image.
     */
    public static Uri getBackgroundUri(Vintage vintage) {
        Uri backgroundUri;
        WineImage wineImage;

        if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null &&
                vintage.getLocal_wine().getLocal_winery().getBackgroundImage() != null) {

            wineImage = vintage.getLocal_wine().getLocal_winery().getBackgroundImage();
        } else if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_region() != null &&
                vintage.getLocal_wine().getLocal_region().getWineImage() != null) {

            wineImage = vintage.getLocal_wine().getLocal_region().getWineImage();
        } else {
            wineImage = null;
        }

        backgroundUri = wineImage != null ? getDensityImageUri(wineImage) : null;

        if (backgroundUri == null) {
            backgroundUri = getLabelUri(vintage);
        }

        return backgroundUri;
    }

    public static Uri getVariationSmallUri(WineImage wineImage) {
        if (wineImage != null) {
            if (wineImage.getVariation_small() != null) {
                return wineImage.getVariation_small();
            }
            if (wineImage.getVariation_medium() != null) {
                return wineImage.getVariation_medium();
            }
            if (wineImage.getVariation_large() != null) {
                return wineImage.getVariation_large();
            }
        }
        return null;
    }

    public static Uri getImageUri(WineImage wineImage) {
        // For images saved locally to the device their location should be given precedence.
        if (wineImage != null && !TextUtils.isEmpty(wineImage.getLocation()) &&
                wineImage.getLocation().startsWith("file:///")) {
            return Uri.parse(wineImage.getLocation());
        } else {
            if (isLowEndDevice()) {
                return getVariationSmallUri(wineImage);
            } else {
                return getVariationLargeUri(wineImage);
            }
        }
    }

    /**
     * This method should get the large variation when dealing with large devices only.
     * For low end devices (devices with low memory) we will simply load the medium instead.
     */
    public static Uri getLargeVariationUri(ImageVariations imageVariations) {
        // A null argument gives null. The second choice is taken without a check, so the result is
        // null when both sizes are missing.
        Uri largeUri = null;
        if (isLowEndDevice()) {
            if (imageVariations != null) {
                if (imageVariations.medium != null) {
                    largeUri = imageVariations.medium;
                } else {
                    largeUri = imageVariations.large;
                }
            }
        } else {
            if (imageVariations != null) {
                if (imageVariations.large != null) {
                    largeUri = imageVariations.large;
                } else {
                    largeUri = imageVariations.medium;
                }
            }
        }
        return largeUri;
    }

    /**
     * This method will determine a wine image based on the density of a display.
     */
    public static Uri getDensityImageUri(WineImage wineImage) {
        // The boundary is DisplayMetrics.DENSITY_XXHIGH, 480 dpi. A 320 dpi screen gets the
        // smallest variation, while 480 dpi and above gets the largest.
        DisplayMetrics displayMetrics = CoreApplication.instance.getResources().getDisplayMetrics();
        // Small images for low desity
        if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_XXHIGH) {
            return getVariationSmallUri(wineImage);
        } else {
            return getVariationLargeUri(wineImage);
        }
    }

    public static Integer getYearAsInt(Vintage vintage) {
        Integer yearInt = null;
        // The year is parsed in base 10. A non-numeric year is caught and gives null, as do a null
        // vintage and an empty year.
        if (vintage != null && !TextUtils.isEmpty(vintage.getYear())) {

            if (TextUtils.isEmpty(vintage.getYear())) {
                return null;
            }
            try {
                yearInt = Integer.parseInt(vintage.getYear(), 10);
            } catch (NumberFormatException e) {

            }
        }
        return yearInt;
    }

    public static String getCountryName(Vintage vintage) {
        String countryName = null;
        // Countries are tried in this order: the wine's region, then the light winery's country if
        // it is non-empty, then the winery's region. A linked region wins even when its country is
        // empty.
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getLocal_region() != null) {
                countryName = vintage.getLocal_wine().getLocal_region().getCountry();
            } else if (vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getCountry())) {
                countryName = vintage.getLocal_wine().getLightWinery().getCountry();
            } else if (vintage.getLocal_wine().getLocal_winery() != null && vintage.getLocal_wine().getLocal_winery().getLocal_region() != null) {
                countryName = vintage.getLocal_wine().getLocal_winery().getLocal_region().getCountry();
            }
        }
        return countryName;
    }

    public static String getRegionName(Vintage vintage) {
        String regionName = null;
        // Uses the same precedence as getCountryName: region name, then the light winery's region
        // text, then the winery's region name.
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getLocal_region() != null) {
                regionName = vintage.getLocal_wine().getLocal_region().getName();
            } else if (vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getRegion())) {
                regionName = vintage.getLocal_wine().getLightWinery().getRegion();
            } else if (vintage.getLocal_wine().getLocal_winery() != null && vintage.getLocal_wine().getLocal_winery().getLocal_region() != null) {
                regionName = vintage.getLocal_wine().getLocal_winery().getLocal_region().getName();
            }
        }
        return regionName;
    }

    /**
     * Returns false only when the display density is above medium and the maximum heap
     * exceeds 200 MB; otherwise returns true. The heap size is computed once and cached.
     */
    public static boolean isLowEndDevice() {
        // DENSITY_MEDIUM is 160 dpi. At 160 dpi or below the result is true and the heap is never
        // measured. maxMemory is divided by 1048576 with truncation. For example, 320 dpi with a
        // 512 MB heap gives false, and 320 dpi with 192 MB gives true.
        DisplayMetrics displayMetrics = CoreApplication.instance.getResources().getDisplayMetrics();

        if (displayMetrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
            long maxHeapMb;
            synchronized (VintageUtils.class) {
                if (cachedMaxMemoryMb == -1) {
                    cachedMaxMemoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
                }
                maxHeapMb = cachedMaxMemoryMb;
            }
            if (maxHeapMb > 200) {
                return false;
            }
        }

        return true;
    }

    /**
     * vintageBackend.statistics must be non-null, since both branches read it. The wine's average
     * and count, plus the vintage's status, are used only when the wine has an average and the
     * vintage's status is BELOW_THRESHOLD. Otherwise the vintage's own values are used and status
     * stays at the Statistics default.
     */
    public static Statistics getBackendStatistics(VintageBackend vintageBackend) {
        Statistics statistics = new Statistics();

        VintageStatistics vintageStatistics = vintageBackend.statistics;
        WineBackend wineBackend = vintageBackend.wine;
        if (wineBackend != null && wineBackend.statistics != null && wineBackend.statistics.getRatings_average() != null && StatisticsStatus.BELOW_THRESHOLD.equals(vintageStatistics.getStatus())) {
            statistics.ratingsAverage = wineBackend.statistics.getRatings_average();
            statistics.ratingsCount = wineBackend.statistics.getRatings_count();
            statistics.status = vintageStatistics.getStatus();
        } else {
            statistics.ratingsAverage = vintageStatistics.getRatings_average();
            statistics.ratingsCount = vintageStatistics.getRatings_count();
        }

        return statistics;
    }

    /**
     * Applies the same rule as getBackendStatistics to locally linked rows. A null vintage or
     * missing vintage statistics returns a Statistics with every field at its default.
     */
    public static Statistics getStatistics(Vintage vintage) {
        Statistics statistics = new Statistics();

        if (vintage != null) {
            VintageStatistics localStatistics = vintage.getLocal_statistics();
            Wine localWine = vintage.getLocal_wine();

            if (localStatistics != null) {
                if (localWine != null && localWine.getLocal_statistics() != null && localWine.getLocal_statistics().getRatings_average() != null && StatisticsStatus.BELOW_THRESHOLD.equals(localStatistics.getStatus())) {
                    statistics.ratingsAverage = localWine.getLocal_statistics().getRatings_average();
                    statistics.ratingsCount = localWine.getLocal_statistics().getRatings_count();
                    statistics.status = localStatistics.getStatus();
                } else {
                    statistics.ratingsAverage = localStatistics.getRatings_average();
                    statistics.ratingsCount = localStatistics.getRatings_count();
                }
            }
        }

        return statistics;
    }
}
