/*
 * Read-only view of a wine entry that list screens can display from different sources. It covers
 * the wine and winery names, vintage and year, prices with their currencies, rating statistics,
 * the user's review and personal note, wishlist and cellar state, label scan with match and upload
 * status, social counts, images and dates.
 */
package app.contracts;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Currency;
import java.util.Date;

public interface WineItem {
    String getWineName();
    Date getWishlistedAt();
    double getPriceAmount();
    int getPriceBottleQuantity();
    String getPricePlaceName();
    String getRegionName();
    String getCountryCode();
    /**
     * Boxed return types such as Integer and Float can be null, unlike primitive ones such as
     * getCellarCount, so callers must check them before unboxing.
     */
    Integer getStatisticsRatingsCount();
    Float getVCPrice();
    float getMedianAmount();
    Vintage getVintage();
    String getVintageYear();
    boolean isWishListed();
    boolean isFeatured();
    Uri getImageUri();
    LabelScan getLabelScan();
    int getCellarCount();
    String getWineryName();
    String getActionType();
    Uri getUserImage();
    MatchStatus getMatchStatus();
    UserVintage getUserVintage();
    UploadStatus getUploadStatus();
    Date getCreatedAt();
    float getStatisticsRatingsAverage();
    Integer getCommentsCount();
    Integer getLikesCount();
    Currency getCurrency();
    Currency getPriceCurrency();
    float getReviewRating();
    String getReviewNote();
    String getPlaceName();
    String getPersonalNote();
    Date getReviewDate();

}
