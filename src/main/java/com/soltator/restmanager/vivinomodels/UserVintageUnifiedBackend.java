/*
 * Backend model of one user-vintage activity: it adds the activity id, user, statistics, currency
 * and price-availability data to the fields it gets from UserVintageBackend, and answers the
 * WineItem getters from them. Most getters walk nested objects (vintage to wine to winery or
 * region, review, price, label scan), checking each level for null and returning null, 0 or a
 * fixed status when a level is missing. isWishListed is the only method that reads the local
 * database; it queries the UserVintage DAO from DatabaseHelper on every call. The fields are
 * public and set from outside, so any getter can be called as soon as the object exists.
 */
package com.soltator.restmanager.vivinomodels;

import android.net.Uri;
import android.support.v4.media.WineFactsHelper;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Currency;
import java.util.Date;

import app.util2.PriceAvailabilityHelper;
import app.util2.UrlUtils;
import app.util2.VintageUtils;

import app.contracts.WineItem;

import app.core.DatabaseHelper;

/**
 * The representation of the UserVintageUnified entity in the backend. It can add additional fields compared to the data model.
 */

public class UserVintageUnifiedBackend extends UserVintageBackend implements WineItem {

    /**
     * Returned as is by getActivityId.
     */
    public long activityId;
    
    /**
     * statistics supplies the comment and like counts, and user is the fallback for the user image
     * and the featured flag when userBackend lacks them.
     */
    public UserContext userContext;
    public ActivityStatistics statistics;
    public User user;

    //Additional, included data
    public UserBackend userBackend;
    /**
     * Returned by getCurrency; this is not the currency of the superclass price, which
     * getPriceCurrency reads.
     */
    public Currency currency;

    public UserVintageUnified.ActionType actionType;
    /**
     * Source for getMedianType, getMedianAmount and getVCPrice; each of them checks this object
     * and its sub-object for null first.
     */
    public PriceAvailabilityBackend priceAvailabilityBackend;

    public PriceAvailabilityType getMedianType()
    {
        // Null when there is no price-availability data or no median.
        return priceAvailabilityBackend != null && priceAvailabilityBackend.median != null ? priceAvailabilityBackend.median.type : null;
    }

    @Override public Uri getImageUri()
    {
        // Uses the scanned image's location, turned into an https URL by UrlUtils, when both image
        // and location exist; otherwise it falls back to the vintage's backend label URI.
        return image != null && image.getLocation() != null ? Uri.parse(UrlUtils.httpsUrl(image.getLocation())) : VintageUtils.getBackendLabelUri(vintage);
    }
    @Override public Uri getUserImage()
    {
        //Image from the included user data, falling back to the user's own image
        if (userBackend != null && userBackend.image != null && userBackend.image.variations != null) {
            // Takes the small square variation from the included user data when its image and
            // variations are both present.
            return userBackend.image.variations.small_square;
        } else {
            // Falls back to the user entity's wine image; null if there is no user or no image.
            return user != null && user.getWineImage() != null ? user.getWineImage().getVariation_small_square() : null;
        }
    }
    
    @Override public String getVintageYear() {
        return vintage != null ? vintage.getYear() : null;
    }

    @Override public LabelScan getLabelScan() {
        return label_scan;
    }

    @Override public UserVintage getUserVintage() {
        return null;
    }

    public long getLocalReviewId() {
        // Always 0: this backend item carries no local review id.
        return 0;
    }

    public Float getAvgRating() {
        // Reads the vintage's own statistics directly and is null when they are missing, while
        // getStatisticsRatingsAverage goes through VintageUtils.getBackendStatistics.
        return vintage != null && vintage.statistics != null ? vintage.statistics.getRatings_average() : null;
    }

    @Override public String getActionType() {
        return null;
    }

    @Override public String getReviewNote() {
        return review != null && review.getNote() != null ? review.getNote() : null;
    }

    @Override public Date getReviewDate() {
        return review != null && review.getCreated_at() != null ? review.getCreated_at() : null;
    }

    @Override public float getReviewRating() {
        // A missing review gives 0, so a rating of 0 can mean "no review".
        return review != null ? review.getRating() : 0;
    }

    @Override public String getPersonalNote() {
        return null;
    }

    public long getReviewId() {
        // 0 when there is no review, the same value getLocalReviewId returns.
        return review != null ? review.getId() : 0;
    }

    @Override public VintageBackend getVintage() {
        return vintage;
    }

    @Override public String getWineName() {
        return vintage != null && vintage.wine != null ? vintage.wine.getName() : null;
    }

    @Override public String getWineryName() {
        return vintage != null && vintage.wine != null && vintage.wine.winery != null ? vintage.wine.winery.getName() : null;
    }

    @Override public String getCountryCode() {
        return vintage != null && vintage.wine != null && vintage.wine.region != null ? vintage.wine.region.getCountry() : null;
    }

    @Override public float getStatisticsRatingsAverage() {
        // Average and count both come from the object built by VintageUtils.getBackendStatistics
        // for the vintage.
        return VintageUtils.getBackendStatistics(vintage).ratingsAverage;
    }

    @Override public Integer getStatisticsRatingsCount() {
        return VintageUtils.getBackendStatistics(vintage).ratingsCount;
    }

    /**
     * Only price types listed in PriceAvailabilityHelper.allowedTypes count as a VC price; any other
     * type gives null, not the amount.
     */
    @Override public Float getVCPrice() {
        return priceAvailabilityBackend != null && priceAvailabilityBackend.price !=null && PriceAvailabilityHelper.allowedTypes.contains(priceAvailabilityBackend.price.type) ? priceAvailabilityBackend.price.amount : null;
    }

    @Override public float getMedianAmount() {
        // 0 when the median is missing, unlike getMedianType, which gives null.
        return priceAvailabilityBackend != null && priceAvailabilityBackend.median != null ? priceAvailabilityBackend.median.amount : 0;
    }

    public VintageType getVintageType()
    {
        return vintage != null && vintage.wine != null ? vintage.wine.getVintage_type() : null;
    }

    @Override public String getRegionName() {
        return vintage != null && vintage.wine != null && vintage.wine.region != null ? vintage.wine.region.getName() : null;
    }

    @Override public MatchStatus getMatchStatus() {
        // A missing label scan, or a scan with no match status, counts as Matched.
        return label_scan != null && label_scan.getMatch_status() != null ? label_scan.getMatch_status() : MatchStatus.Matched;
    }

    @Override public UploadStatus getUploadStatus() {
        // With no label scan the item counts as Completed; with a scan, the scan's own upload
        // status is returned.
        return label_scan != null ? label_scan.getUpload_status() : UploadStatus.Completed;
    }

    @Override public Date getCreatedAt() {
        // Delegates to the inherited created_at accessor.
        return getCreated_at();
    }

    @Override
    public int getCellarCount()
    {
        // Always 0; cellar counts are not part of this model.
        return 0;
    }

    @Override public boolean isFeatured() {
        // True if either the included user data or the user entity marks the user as featured.
        return (userBackend != null && userBackend.getIs_featured()) || (user != null && user.getIs_featured());
    }

    @Override public boolean isWishListed() {
        //Looks up local user vintages of this vintage that have a wishlist date
        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        // Limits the match to rows of the user chosen by WineFactsHelper, so other users'
        // wishlists do not count.
        WhereCondition userCondition = WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        // Matches rows for this vintage's id that have a wishlist date.
        WhereCondition[] conditions = {UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        // greenDAO joins the user condition and both array conditions with AND, so a row must meet
        // all three.
        queryBuilder.where(userCondition, conditions);
        // Any matching row makes the vintage wishlisted: a count of 2 gives true, a count of 0
        // gives false.
        return queryBuilder.count() > 0L;
    }

    @Override public Date getWishlistedAt() {
        return getWishlisted_at();
    }

    public long getActivityId() {
        return activityId;
    }

    @Override public int getPriceBottleQuantity() {
        // Bottle quantity and amount default to 0 and currency to null when the item has no price.
        return price != null ? price.getBottle_quantity() : 0;
    }

    @Override public Currency getPriceCurrency() {
        return price != null ? price.getCurrency() : null;
    }

    @Override public double getPriceAmount() {
        return price != null ? price.getAmount() : 0;
    }

    @Override
    public String getPricePlaceName() {
        // The place where the price was recorded, not the scan place returned by getPlaceName.
        return price != null && price.location != null ? price.location.getName() : null;
    }

    @Override public String getPlaceName() {
        // Name of the place where the label was scanned; null without a scan location.
        return scan_location != null ? scan_location.getName() : null;
    }

    @Override public Currency getCurrency() {
        return currency;
    }

    @Override public Integer getCommentsCount() {
        // Comment and like counts default to 0 when no activity statistics were included.
        return statistics != null ? statistics.getComments_count() : 0;
    }

    @Override public Integer getLikesCount() {
        return statistics != null ? statistics.getLikes_count() : 0;
    }

}
