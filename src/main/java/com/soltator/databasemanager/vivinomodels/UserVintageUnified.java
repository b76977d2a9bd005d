/*
 * Flattens a user's vintage together with wine, price, review, activity and statistics values into
 * one object, extending UserVintage and exposing the combined data through the WineItem interface.
 * Most fields are public and set directly by callers, and most getters return them unchanged. A
 * few getters derive a value: getVCPrice, getMatchStatus and isWishListed. Others read state held
 * by the superclass: the local vintage, creation date, cellar count, wishlist date and personal
 * note. The nested CustomColumns enum lists column names that parallel these fields by name, and
 * ActionType lists kinds of user action.
 */
package com.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import app.contracts.WineItem;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;

import java.util.Currency;
import java.util.Date;

public class UserVintageUnified extends UserVintage implements WineItem {
    /**
     * The actionType field below is a plain String, so nothing in this class ties its value to
     * these constants.
     */
    public enum ActionType {
        WAS_RATED,
        WAS_ADDED,
        WAS_WISHLISTED,
        WAS_SCANNED,
        WAS_ADDED_CELLAR
    }

    /**
     * Boxed so that a missing average can be null, and getAvgRating passes that null through,
     * unlike the primitive float fields, which default to 0.
     */
    public Float avgRating;

    public float medianAmount;

    public float marketPriceAmount;

    public long marketPriceId;

    public String regionName;

    public String wineryName;
    public String wineName;
    public String vintageYear;
    public PriceAvailabilityType medianType;
    public PriceAvailabilityType priceType;

    public int drinkingWindowEndYear;

    public float reviewRating;
    public String reviewNote;

    public long reviewId;

    public String placeName;
    public String pricePlaceName;
    public Currency priceCurrency;
    public float priceAmount;
    public float priceAmountUni;
    public int priceBottleQuantity;


    public Uri image;

    public VintageType vintageType;
    public  String countryCode;
    public String section;

    public int drinkingWindowStartYear;

    public boolean featured;
    public long activityId;

    public MatchStatus matchStatus;

    public float statisticsRatingsAverage;
    /**
     * ratingsCount and the two activity statistics counts are boxed Integers and may be null;
     * their getters return them without substituting a default.
     */
    public Integer ratingsCount;

    public UploadStatus uploadStatus;

    public Uri userImage;

    public String actionType;

    public Integer activityStatisticsCommentsCount;
    public Integer activityStatisticsLikesCount;
    /**
     * Separate from priceCurrency: getCurrency returns this field and getPriceCurrency returns
     * priceCurrency, so setting one does not change the other.
     */
    public Currency currency;

    public Date reviewDate;

    public long localReviewId;

    @Override
    public Vintage getVintage() {
        return getLocal_vintage();
    }

    @Override
    public String getVintageYear() {
        return vintageYear;
    }

    @Override
    public Uri getUserImage() {
        return userImage;
    }

    @Override
    public Float getVCPrice() {
        // Only the vc and xdo price types expose the market price; calling equals on the constant
        // side keeps a null priceType from throwing. For example, priceType vc with
        // marketPriceAmount 12.5 returns 12.5, while a null priceType or any other type returns
        // null.
        if (PriceAvailabilityType.vc.equals(priceType) || PriceAvailabilityType.xdo.equals(priceType)) {
            return marketPriceAmount;
        }
        return null;
    }

    @Override
    public Integer getLikesCount() {
        return activityStatisticsLikesCount;
    }


    @Override
    public Integer getStatisticsRatingsCount() {
        return ratingsCount;
    }

    @Override
    public float getStatisticsRatingsAverage() {
        return statisticsRatingsAverage;
    }

    @Override
    public Integer getCommentsCount() {
        return activityStatisticsCommentsCount;
    }

    @Override
    public float getReviewRating() {
        return reviewRating;
    }

    @Override
    public String getReviewNote() {
        return reviewNote;
    }

    @Override
    public Date getReviewDate() {
        return reviewDate;
    }

    @Override
    public String getWineName() {
        return wineName;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    @Override
    public String getWineryName() {
        return wineryName;
    }

    @Override
    public String getPlaceName() {
        return placeName;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public MatchStatus getMatchStatus() {
        // A null matchStatus is reported as Matched, so callers of this getter never receive null.
        return matchStatus == null ? MatchStatus.Matched : matchStatus;
    }

    @Override
    public boolean isFeatured() {
        return featured;
    }

    @Override
    public Uri getImageUri() {
        return image;
    }

    public long getActivityId() {
        return activityId;
    }

    public Float getAvgRating() {
        return avgRating;
    }

    @Override
    public float getMedianAmount() {
        return medianAmount;
    }

    public PriceAvailabilityType getMedianType() {
        return medianType;
    }

    public VintageType getVintageType() {
        return vintageType;
    }

    @Override
    public String getActionType() {
        return actionType;
    }


    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Date getCreatedAt() {
        // Reads the creation date kept by the UserVintage superclass rather than a field of this
        // class; the next three getters do the same for cellar count, wishlist date and personal
        // note.
        return super.getCreated_at();
    }

    @Override
    public int getCellarCount() {
        return super.getCellar_count();
    }

    @Override
    public Date getWishlistedAt() {
        return super.getWishlisted_at();
    }

    @Override
    public String getPersonalNote() {
        return super.getPersonal_note();
    }

    @Override
    public boolean isWishListed() {
        // Wishlist state is derived, not stored: any non-null wishlist date counts as wishlisted,
        // so clearing the date is what makes this false.
        return getWishlistedAt() != null;
    }

    @Override
    public double getPriceAmount() {
        // The float field is widened to double, so 9.99f comes back as about 9.989999771118164
        // rather than exactly 9.99.
        return priceAmount;
    }

    @Override
    public Currency getPriceCurrency() {
        return priceCurrency;
    }

    @Override
    public String getPricePlaceName() {
        return pricePlaceName;
    }

    @Override
    public int getPriceBottleQuantity() {
        return priceBottleQuantity;
    }

    @Override
    public UserVintage getUserVintage() {
        // This object is itself the UserVintage, so it returns this rather than a separate
        // instance.
        return this;
    }

    public float getPriceAmountUni() {
        return priceAmountUni;
    }

    public long getLocalReviewId() {
        return localReviewId;
    }

    public long getReviewId() {
        return reviewId;
    }

    /**
     * Column names whose constants parallel the fields above by name, for example WINE_NAME_UNI
     * beside wineName and _REVIEW_ID beside reviewId; name() of each constant gives its exact
     * string.
     */
    public enum CustomColumns {
        _id,
        SECTION,
        VINTAGE_YEAR_UNI,
        WINE_NAME_UNI,
        WINERY_NAME_UNI,
        REGION_NAME_UNI,
        COUNTRY_CODE,
        VINTAGE_STATISTICS_AVG_RATING,
        MEDIAN_AMOUNT,
        MEDIAN_TYPE,
        MARKET_PRICE_ID,
        MARKET_PRICE_AMOUNT,
        MARKET_PRICE_TYPE,
        PRICE_PLACE_NAME,
        PRICE_AMOUNT,
        PRICE_AMOUNT_UNI,
        PRICE_BOTTLE_QUANTITY,
        PRICE_CURRENCY,
        _REVIEW_ID,
        LOCAL_REVIEW_ID,
        REVIEW_NOTE,
        REVIEW_DATE,
        REVIEW_RATING,
        REVIEW_ACTIVITY_ID,
        MATCH_STATUS,
        UPLOAD_STATUS,
        FEATURED,
        PLACE_NAME,
        DRINKING_WINDOW_END_YEAR,
        DRINKING_WINDOW_START_YEAR,
        ACTIVITY_STATISTICS_COMMENTS_COUNT,
        ACTIVITY_STATISTICS_LIKES_COUNT,
        STATISTICS_RATINGS_AVERAGE_UNI,
        CURRENCY,
        USER_IMAGE,
        IMAGE,
        ACTION,
        VINTAGE_TYPE,
        VINTAGE_STATISTICS_RATING_COUNT
    }
}
