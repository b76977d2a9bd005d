/*
 * Builds and binds the short highlight lines shown for a wine vintage. buildHighlights reads the
 * stored vintage and related rows through DatabaseHelper and, in a fixed order, adds highlights
 * for Wine Style Awards lists, value for money against a style median price, other top lists,
 * ranking percentiles, high ratings in reviews from ReviewUtils.getFollowingReviews, popularity,
 * best vintage of its wine and the user's history with the style. bindHighlight then maps each
 * Highlight's type code to an icon and, for some types, a click listener. openTopList opens the
 * top list details screen for a highlight.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.VintageRanking;
import com.soltator.databasemanager.vivinomodels.VintageTopListRanking;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.soltator.views.R;
import com.soltator.views.TextUtils;

import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import app.network3.UserSession;
import app.ui.clicks.ClickDispatcher;
import app.listeners.ClickHandler2;
import androidx.appcompat.content.res.AppCompatResources;
import org.greenrobot.greendao.query.QueryBuilder;
import codes.FieldTypeCodes;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityOptionsCompat;
import app.locale2.LocaleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class VintageHighlights {

    public static final int NONE = 0;

    /**
     * Immutable value for one highlight line: a numeric type code, display text and the optional
     * data some types carry, such as a top list id, the high-rated reviews, or the style, rating
     * and price strings of a value-for-money highlight.
     */
    public static final class Highlight {
        public final Long topListId;
        public final String text;
        public final int type;
        public final List<Review> reviews;
        public final String medianPrice;
        public final String averagePrice;
        public final Float ratingAverage;
        public final WineStyle wineStyle;


        /**
         * Short form for highlights that carry no style, rating or price data; those fields stay
         * null.
         */
        public Highlight(int type, String text, Long topListId, ArrayList<Review> reviews){
            this(type, text, topListId, reviews, null, null, null, null);
        }

        public Highlight(int type, String text, Long topListId, ArrayList<Review> reviews,
                  WineStyle wineStyle, Float rating, String averagePrice, String medianPrice){
            this.topListId = topListId;
            this.text = text;
            this.type = type;
            this.reviews = reviews;
            this.wineStyle = wineStyle;
            this.ratingAverage = rating;
            this.averagePrice = averagePrice;
            this.medianPrice = medianPrice;
        }

        public Highlight() {
            // Throwing null raises a NullPointerException, so this constructor can never produce a
            // Highlight.
            throw null;
        }
    }

    /**
     * Sets the text first, then picks the icon and click behaviour by type; the listeners receive
     * the activity and the highlight itself.
     */
    public static void bindHighlight(final FragmentActivity activity,
                                               final Highlight highlight,
                                               ImageView image, TextView text,
                                               View highlightLayout){

        Drawable highlightDrawable;
        final View.OnClickListener onClickListener;

        text.setText(highlight.text);

        // The type code goes through FieldTypeCodes.ordinal and only results 1 to 9 are handled;
        // any other result returns early with the text already set but the icon and click state of
        // the reused views left unchanged.
        switch (FieldTypeCodes.ordinal(highlight.type)) {

            case 1:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.toplist_36);

                // Without a top list id no listener is registered and the clickable state is left
                // as it was on the reused layout.
                if (highlight.topListId != null) {
                    onClickListener = new ClickHandler2(20,activity,highlight);
                    highlightLayout.setClickable(true);
                    highlightLayout.setOnClickListener(onClickListener);
                }
                break;
            case 2:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.social_rating_36);
                highlightLayout.setClickable(false);
                break;
            case 3:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.friends_like_this_36);
                highlightLayout.setClickable(false);

                // The layout is first reset to non-clickable and made clickable again only when
                // there are reviews to show.
                if (highlight.reviews != null &&
                        highlight.reviews.size() > 0) {
                    onClickListener = new com.stripe.android.stripe3ds2.views.ClickDispatcher(21, highlight, activity);
                    highlightLayout.setClickable(true);
                    highlightLayout.setOnClickListener(onClickListener);
                }
                break;
            case 4:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.popular_36);
                highlightLayout.setClickable(false);
                break;
            case 5:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.best_vintage_36);
                highlightLayout.setClickable(false);
                break;
            case 6:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.your_style_36);
                highlightLayout.setClickable(false);
                break;
            case 7:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.try_new_style_36);
                highlightLayout.setClickable(false);
                break;
            case 8:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.great_value_36);
                // The 8 and 9 branches are always clickable, whatever data the highlight holds.
                onClickListener = new com.stripe.android.view.RowClickListener(12, activity, highlight);
                highlightLayout.setClickable(true);
                highlightLayout.setOnClickListener(onClickListener);
                break;
            case 9:
                highlightDrawable = AppCompatResources.getDrawable(activity, R.drawable.award_wsa_36);
                onClickListener = new ClickDispatcher(13, activity, highlight);
                highlightLayout.setClickable(true);
                highlightLayout.setOnClickListener(onClickListener);
                break;
            default:
                return;
        }

        image.setImageDrawable(highlightDrawable);
    }


    /**
     * Requires a non-null vintage and rebuilds from the stored row with the same id, so unsaved
     * changes on the passed object are not used. Both builders are static synchronized, so they
     * share the class lock and one build runs at a time.
     */
    static public synchronized ArrayList buildVintageHighlights(Resources resources, Vintage vintage, StyleMedianPriceBackend medianPriceObject) {
        return buildHighlights(resources, vintage.getId(), medianPriceObject);
    }

	public static synchronized ArrayList buildHighlights(final Resources resources, final Long vintageId, StyleMedianPriceBackend medianPriceObject) {

        ArrayList<Highlight> highlights = new ArrayList<>();

        // A missing stored vintage gives an empty list rather than null.
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);

        if (vintage == null) {
            return highlights;
        }

        // Add the Wine Style Awards lists the vintage is entered in.
        if (vintage.getVintageTopListRankingList() != null) {

            if (!vintage.getVintageTopListRankingList().isEmpty()) {

                for (VintageTopListRanking toplistRanking : vintage.getVintageTopListRankingList()) {

                    if (toplistRanking.getTopList() != null &&
                            toplistRanking.getTopList().getSeo_name() != null &&
                            toplistRanking.getTopList().getSeo_name().contains("wine_style_awards")) {

                        // Ranks 1 to 3 get the winner text and any other rank the featured text;
                        // both keep the top list id for the click-through.
                        if (toplistRanking.getRank() <= 3) {
                            // Best in list
                            highlights.add(new Highlight(10,
                                    resources.getString(R.string.highlights_wine_style_awards_winner, toplistRanking.getTopList().getName()),
                                    toplistRanking.getTopList().getId(), null));
                        } else {
                            // Featured
                            highlights.add(new Highlight(10,
                                    resources.getString(R.string.highlights_wine_style_awards_featured, toplistRanking.getTopList().getName()),
                                    toplistRanking.getTopList().getId(), null));
                        }
                    }
                }
            }
        }


	    if(medianPriceObject != null){
		    final float percentage = 130f;
			// low is the market price raised by 30%: a price of 20 gives 26, so a median of 30
			// qualifies and one of 25 does not. A market price of 0 gives low 0, so any
			// non-negative median qualifies.
			final float low = PriceAvailabilityHelper.getMarketPriceAmount(vintage.getPriceAvailability()) * percentage/100;

			// Show a "Value for money" highlight when the style median is at least 30% above this price.
		    if(medianPriceObject.median >= low){
			    Currency currency;
			    String wineVintagePriceString;
			    String wsaAveragePriceString;
			    String highlightString;
			    int valueForMoney;

			    try {
				    // The currency follows the user's country; an invalid country code makes
				    // Currency.getInstance throw, and US dollars are used instead.
				    currency = Currency.getInstance(new Locale("", UserSession.getCountry4()));
			    }
			    catch (IllegalArgumentException e){
				    currency = Currency.getInstance(Locale.US);
			    }

			    wineVintagePriceString = TextUtils.avgPriceFormatterWithZeroes(PriceAvailabilityHelper.getMarketPriceAmount(vintage.getPriceAvailability()), currency,  UserSession.getLocale());
			    wsaAveragePriceString = TextUtils.avgPriceFormatterWithZeroes((float) medianPriceObject.median, currency,  UserSession.getLocale());

			    valueForMoney = 0;
			    float priceAmount = PriceAvailabilityHelper.getMarketPriceAmount(vintage.getPriceAvailability());
			    if(priceAmount > 0) {
					// valueForMoney is the median's excess over the price as a truncated whole
					// percent: price 20 and median 30 give 50. It stays 0 when the price is not
					// positive.
					valueForMoney = (int) (((medianPriceObject.median - priceAmount) / (priceAmount)) * 100);
			    }

			    // From 100 up the text switches to a multiple: price 20 and median 50 give 150,
			    // shown as 150 / 100 + 1 = 2 times.
			    if ((valueForMoney) >= 100) {
				    highlightString = resources.getString(R.string.highlights_value_for_money_number_of_times, ((valueForMoney) / 100) + 1);
			    } else {
				    highlightString = resources.getString(R.string.highlights_value_for_money, (valueForMoney));
			    }
			    // Unlike the other types, these highlights also carry the wine style, average
			    // rating and both formatted prices.
			    highlights.add(new Highlight(9, highlightString, null, null,
					    (vintage.getLocal_wine() != null) ? vintage.getLocal_wine().getWineStyle() : null,
					    (vintage.getLocal_statistics() != null) ? vintage.getLocal_statistics().getRatings_average() : null, wineVintagePriceString, wsaAveragePriceString));
	        }
		}



        if (vintage.getVintageTopListRankingList() != null) {

            if (!vintage.getVintageTopListRankingList().isEmpty()) {

                // Shuffle lists.
                ArrayList<VintageTopListRanking> vintageTopListRankings = new ArrayList<>(vintage.getVintageTopListRankingList());
                // Shuffling a copy varies the order of these highlights between calls while
                // leaving the vintage's own list untouched.
                Collections.shuffle(vintageTopListRankings);

                for (VintageTopListRanking toplistRanking : vintageTopListRankings) {

                    // Skip the Wine Style Awards lists, they were added above.
                    if(toplistRanking.getTopList() == null ||
                            toplistRanking.getTopList().getSeo_name() != null &&
                            toplistRanking.getTopList().getSeo_name().contains("wine_style_awards")){
                        continue;
                    }

                    String toplistHighlightString;

                    // Ranks 1 to 3 show the rank number, so rank 2 gives the best-in-list text
                    // with 2, while rank 7 gives the featured text with no number.
                    if (toplistRanking.getRank() <= 3) {
                        // Best in list
                        toplistHighlightString = resources.getString(R.string.highlights_toplist, toplistRanking.getRank(), toplistRanking.getTopList().getName());
                    } else {
                        // Featured
                        toplistHighlightString = resources.getString(R.string.highlights_toplist_featured, toplistRanking.getTopList().getName());
                    }

                    highlights.add(new Highlight(2, toplistHighlightString, toplistRanking.getTopList().getId(), null));

                }

            }
        }


        VintageRanking vintageRanking = DatabaseHelper.getDaoSession().getVintageRankingDao().load(vintage.getId());
        Wine wine = vintage.getLocal_wine();
        Region region = null;

        String regionName = null;
        String winery = null;
        String countryName = null;

        if (wine != null) {
            region = wine.getLocal_region();

            winery = null;
            Winery wineryObject = wine.getLocal_winery();

            if (wineryObject != null) {
                winery = wineryObject.getName();
            }

            if (region != null) {
                // The country name is the display name of the region's country code; it and
                // regionName stay null when the wine or its region is missing, which turns off the
                // country and region checks below.
                Locale locale = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), region.getCountry());
                countryName = locale.getDisplayCountry();
                regionName = region.getName();
            }
        }

        // Only the first matching scope adds a highlight, in the order global, country, region,
        // winery, and each needs rankPercent from 1 to 9: rank 5 of 100 gives 5 and qualifies,
        // rank 12 of 100 gives 12 and does not.
        if (vintageRanking != null) {

            if (vintageRanking.getGlobal() != null &&
                    rankPercent(vintageRanking.getGlobal()) > 0 && rankPercent(vintageRanking.getGlobal()) < 10) {
                highlights.add(new Highlight(3,
                        resources.getString(R.string.highlights_top_rated_global,
                                rankPercent(vintageRanking.getGlobal())), null, null));
            } else if (vintageRanking.getCountry() != null &&
                    rankPercent(vintageRanking.getCountry()) > 0 && rankPercent(vintageRanking.getCountry()) < 10 && countryName != null) {
                highlights.add(new Highlight(3,
                        resources.getString(R.string.highlights_top_rated,
                                rankPercent(vintageRanking.getCountry()),
                                countryName), null, null));
            } else if (vintageRanking.getRegion() != null &&
                    rankPercent(vintageRanking.getRegion()) > 0 && rankPercent(vintageRanking.getRegion()) < 10 && regionName != null) {
                highlights.add(new Highlight(3,
                        resources.getString(R.string.highlights_top_rated,
                                rankPercent(vintageRanking.getRegion()),
                                regionName),
                        null, null));
            } else if (vintageRanking.getWinery() != null &&
                    rankPercent(vintageRanking.getWinery()) > 0 && rankPercent(vintageRanking.getWinery()) < 10) {
                highlights.add(new Highlight(3,
                        resources.getString(R.string.highlights_top_rated_winery,
                                rankPercent(vintageRanking.getWinery()),
                                winery),
                        null, null));
            }
        }

        // Only reviews rated 4 or more count, and users are counted once each, so two such reviews
        // by the same user still give the single-friend text.
        List<Review> userReviews = ReviewUtils.getFollowingReviews(vintage.getWine_id(), null);

        if (!userReviews.isEmpty()) {
            //if ratings >= x highlight.
            ArrayList<Review> reviews4Stars = new ArrayList<>();
            HashSet<Long> userIds = new HashSet<>();

            for (Review review : userReviews) {
                if (review.getRating() >= 4) {
                    reviews4Stars.add(review);
                    userIds.add(review.getUserId());
                }
            }

            if (userIds.size() == 1) {
                // With one user the text shows that user's alias and the rating of the first
                // qualifying review, while all of their qualifying reviews go into the highlight.
                Review review = reviews4Stars.get(0);
                highlights.add(new Highlight(4, resources.getString(R.string.highlights_friend_loved_it,
                        review.getReview_user().getAlias(), TextUtils.getRatingString(review.getRating())), null, reviews4Stars));
            } else if (userIds.size() > 1) {
                highlights.add(new Highlight(4, resources.getString(R.string.highlights_friends_liked_it,
                        userIds.size()), null, reviews4Stars));
            }
        }

        // The count is rounded down to a bucket: 1000 to 1500 shows 1000, up to 2000 shows 1500,
        // up to 3000 shows 2000, up to 5000 shows 3000 and more shows 5000, so 2400 ratings show
        // 2000.
        if (vintage.getLocal_statistics() != null &&
                vintage.getLocal_statistics().getRatings_count() >= 1000) {
            String ratingsCount = "";
            if (vintage.getLocal_statistics().getRatings_count() <= 1500) {
                ratingsCount = "1000";
            } else if (vintage.getLocal_statistics().getRatings_count() <= 2000) {
                ratingsCount = "1500";
            } else if (vintage.getLocal_statistics().getRatings_count() <= 3000) {
                ratingsCount = "2000";
            } else if (vintage.getLocal_statistics().getRatings_count() <= 5000) {
                ratingsCount = "3000";
            } else {
                ratingsCount = "5000";
            }

            highlights.add(new Highlight(5, resources.getString(R.string.highlights_popular, ratingsCount), null, null));
        }

        // The best-vintage and style highlights are only considered when at least one other
        // highlight was already added.
        if (highlights.size() >= 1) {
            if (vintage.getLocal_statistics() != null &&
                    vintage.getLocal_statistics().getRatings_count() >= 15) {

                // Vintages of the same wine that have a year are compared; this one stays best
                // unless another vintage with at least 15 ratings has a strictly higher average,
                // so a tie keeps it best.
                QueryBuilder<Vintage> vintageQb = DatabaseHelper.getVintageDao2().queryBuilder();
                vintageQb.where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()),
                        VintageDao.Properties.Year.isNotNull());
                List<Vintage> otherVintages = vintageQb.list();

                if (otherVintages != null && !otherVintages.isEmpty()) {

                    boolean bestVintage = true;
                    for (Vintage v : otherVintages) {
                        if (v.getId() != vintage.getId() &&
                                v.getLocal_statistics() != null) {
                            if (v.getLocal_statistics().getRatings_average() > vintage.getLocal_statistics().getRatings_average() &&
                                    v.getLocal_statistics().getRatings_count() >= 15) {
                                bestVintage = false;
                                break;
                            }
                        }
                    }

                    if (bestVintage) {
                        highlights.add(new Highlight(6, resources.getString(R.string.highlights_best_vintage), null, null));
                    }
                }
            }

            if (vintage.getLocal_wine() != null &&
                    vintage.getLocal_wine().getWineStyle() != null) {

                UserWineStyleDao userWineStyleDao = DatabaseHelper.getUserWineStyleDao2();
                QueryBuilder<UserWineStyle> qb = userWineStyleDao.queryBuilder();
                qb.where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserWineStyleDao.Properties.Style_id.eq(vintage.getLocal_wine().getWineStyle().getId()));

                UserWineStyle userWineStyle = qb.unique();

                // Two or more ratings averaging 3.8 or more mark a favourite style, and no row or
                // zero ratings suggest trying it; a single rating, or a lower average, adds
                // neither.
                if (userWineStyle != null &&
                        userWineStyle.getRatings_count() >= 2 &&
                        userWineStyle.getRatings_average() >= 3.8) {
                    highlights.add(new Highlight(7, resources.getString(R.string.highlights_your_favourite_style), null, null));
                } else if (userWineStyle == null ||
                        userWineStyle.getRatings_count() == 0) {
                    //The user hasn't tried this style.
                    highlights.add(new Highlight(8, resources.getString(R.string.highlights_try_this_style), null, null));
                }
            }

        }

        return highlights;
    }

    /**
     * Converts a rank to a top percentage, rounded up and clamped to 1..99: rank 37 of 1000 gives
     * 4, rank 1 of 1000 gives 1 and rank 995 of 1000 gives 99. A rank above the total or a
     * non-positive total returns -100, which the callers' > 0 checks reject.
     */
    public static int rankPercent(RankingItem rankingItem) {

        float percentage = -1;

        if (rankingItem.rank <= rankingItem.total && rankingItem.total > 0) {
            percentage = ((float) rankingItem.rank / (float) rankingItem.total);

            //Small adjustments for nicer rounding.
            if (Math.ceil(percentage * 100) <= 1) {
                //Clamp to at least 1%.
                percentage = 0.01f;
            } else if (Math.ceil(percentage * 100) >= 99) {
                //Clamp to at most 99%.
                percentage = 0.99f;
            }
        }

        return (int) Math.ceil(percentage * 100);
    }

    public static void openTopList(Activity a, Highlight highlight){
        Intent i = new Intent();
        // The details screen is opened by class name, with the top list id (which can be null) and
        // a fixed source tag as extras, using a scene transition from the calling activity.
        i.setClassName(a, "com.soltator.activities.TopListsDetailsActivity");
        i.putExtra("TopListId", highlight.topListId);
        i.putExtra("from", "AnalyzingActivity");
        ContextCompat.startActivity(a,i, ActivityOptionsCompat.makeSceneTransitionAnimation(a).toBundle());
    }
}
