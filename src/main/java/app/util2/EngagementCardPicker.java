/*
 * Chooses and launches at most one engagement screen after a vintage has been rated. displayCards
 * refreshes the user's vintage record and gathers counts from the database, shared preferences,
 * feature flags and remote config. It fills the reusable cards list with candidates, orders them
 * by priority with random tie-breaking, and walks the list until a card passes the display-limit
 * test and its intent can be built. Cards go to one of four activities, except the adventure card,
 * which is only stored in adventureIntent for the owner to use. A non-null callback receives
 * onDismissed with the outcome, including false on early exits.
 */
package app.util2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import adventure2.AdventureManager;
import app.callbacks.DismissCallback;
import app.checkout.MerchantFilter;
import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.TalleLiaActivity;
import com.soltator.activities.EngagementActivity;
import com.soltator.activities.EngagementClubRatingActivity;
import com.soltator.activities.EngagementExplorerActivity;
import com.soltator.activities.EngagementSocialActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import config.FeatureFlags;
import app.core.DatabaseHelper;
import engagement.EngagementCard;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import app.social.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class EngagementCardPicker {

    /**
     * Source of the per-user counters and flags read on every call; keys combine a card identifier
     * with the user id, vintage id or adventure id.
     */
    public final SharedPreferences prefs;

    /**
     * Only "wine_adventure_engagement_cards" is read from here, and the value "on" in any letter
     * case adds the adventure card as a candidate.
     */
    public final SettingsStore remoteConfig;

    /**
     * Cleared and refilled by each displayCards call, so after a call it holds the candidates of
     * the most recent pick.
     */
    public final ArrayList<EngagementCard> cards = new ArrayList<EngagementCard>();

    public boolean hasShown;

    /**
     * Set to true at the start of displayCards; nothing in this class sets it back.
     */
    public boolean isShowing;

    /**
     * May be null, in which case no outcome is reported. When set, it must be a DismissCallback
     * whose target is a VintageDetailsBaseActivity, or the casts throw ClassCastException.
     */
    public Callback callback;

    /**
     * Holds the adventure card's intent instead of starting it; reset to null on each call and set
     * only when the loop reaches that card.
     */
    public Intent adventureIntent;

    public interface Callback {
    }

    public EngagementCardPicker(SettingsStore remoteConfig, SharedPreferences prefs) {
        this.remoteConfig = remoteConfig;
        this.prefs = prefs;
    }

    /**
     * Default display count for counter keys that were never written.
     */
    public static final int NONE = 0;

    /**
     * merchantArgs and similarWines are dereferenced without checks once userVintage is non-null
     * and refreshed, so both must be non-null. A null userVintage or a failed refresh ends the
     * call before any card is considered.
     */
    public final void displayCards(final FragmentActivity activity,
                              final UserVintage userVintage,
                              MerchantFilter merchantArgs,
                              final ArrayList<Long> similarWines,
                              Vintage vintage,
                              long vintageId,
                              Long localUserVintageId,
                              Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantCheckoutPrices,
                              CheckoutPriceBackend checkoutPriceBackend,
                              MerchantCheckoutPricesAndAvailability mcpa,
                              Uri finalImageUri) {
        isShowing = true;

        adventureIntent = null;

        Long advenureId = null;

        // Select a random valid 'Wine Adventure' to display
        {
            // Takes the first adventure in shuffled order whose display counter is under 3: one
            // shown twice qualifies, one shown three times is passed over. If none qualifies,
            // advenureId stays null, which later keeps the adventure card from being launched.
            ArrayList<UserAdventure> eligableAdventures = AdventureManager.getInstance().getEligibleAdventures();
            Collections.shuffle(eligableAdventures);
            for (UserAdventure ua : eligableAdventures) {
                if (ua != null && ua.adventure != null) {
                    int timesDisplayed = prefs.getInt("EngagementCardDisplayed-" + EngagementCard.TWENTY.info.identifier + "engagement_wine_adventure_id" + ua.adventure.id, NONE);
                    if (timesDisplayed < 3) {
                        advenureId = ua.adventure.id;
                        break;
                    }
                }
            }
        }

        if (userVintage == null) {
            if (callback != null) {
                ((VintageDetailsBaseActivity) ((DismissCallback) callback).target).onDismissed(false);
            }
            return;
        }

        // Invalidate
        try {
            // Reloads the entity from the database; on a DaoException the hosting activity is also
            // finished, not just told that no card was shown.
            userVintage.refresh();
        } catch (DaoException e) {
            Log.e("l0", "DaoException: " + e);
            if (callback != null) {
                ((VintageDetailsBaseActivity) ((DismissCallback) callback).target).onDismissed(false);
            }
            activity.supportFinishAfterTransition();
            return;
        }

        // Get number of rating per wine style
        int totalRatings = 0;
        if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getWineStyle() != null) {
            // Looks up the current user's counter for this wine's style; limit(1) with unique()
            // yields one row or null, and totalRatings stays 0 when the wine has no style or no
            // row exists.
            QueryBuilder<UserWineStyle> queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            queryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id), UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getId()));
            queryBuilder.limit(1);
            UserWineStyle obtained = queryBuilder.unique();
            if (obtained != null) {
                totalRatings = obtained.getRatings_count();
            }
        }


        VintageQueries.countUserReviews();

        final int numberOfMerchants = merchantArgs.availableMerchants != null ? merchantArgs.availableMerchants.size() : 0;
        // A missing local review reads as rating 0, which keeps every rating-gated card below out.
        final float currentRating = userVintage.getLocal_review() != null ? userVintage.getLocal_review().getRating() : 0;

        // A missing pref reads as 0 and so adds the follow card NINE.
        final int followingCount = prefs.getInt("pref_key_following_count", 0);

        final boolean isSimilarWines =  !similarWines.isEmpty();

        final Long vintageIdDebug = userVintage.getVintage_id();

        cards.clear();

        // The count returned here gates the club cards (at least 5) and the ELEVEN/TEN pair (2 to
        // 9).
        int rateCount = VintageQueries.countUserReviews();
        // Defaults to false, which blocks the 26, 80 and 100 style milestones below.
        boolean addPhoto = prefs.getBoolean("profile_modified", false);

        // Club cards need a stored club id (a missing one reads -1) and no subscription. A rating
        // of 3.0 or lower counts as low and 3.6 or higher as high, so a rating of 3.3 gets no club
        // card. Flag values other than 1 or 2 add none.
        if(prefs.getLong("AVAILABLE_WINE_CLUB_ID", -1) != -1 && !prefs.getBoolean("WINE_CLUB_SUBSCRIBED", false)){
            if(currentRating <= 3 && rateCount >= 5){
                if(FeatureFlags.getLong("wine_club_engagement_card_low") == 1)
                    cards.add(EngagementCard.TWENTY_THREE);
                else if(FeatureFlags.getLong("wine_club_engagement_card_low") == 2)
                    cards.add(EngagementCard.TWENTY_FOUR);

            }
            if(currentRating >= 3.6 && rateCount >= 5){
                if(FeatureFlags.getLong("wine_club_engagement_card_high") == 1)
                    cards.add(EngagementCard.TWENTY_ONE);
                else if(FeatureFlags.getLong("wine_club_engagement_card_high") == 2)
                    cards.add(EngagementCard.TWENTY_TWO);
            }
        }

        if (currentRating >= 3 && isSimilarWines) {
            cards.add(EngagementCard.SIXTEEN);
        }

        if (currentRating >= 4.0 && numberOfMerchants > 0) {
            cards.add(EngagementCard.NINETEEN);
        }

        // Add share card
        prefs.getBoolean("user_shared" + vintageIdDebug, false);
        // Share cards need public visibility and no "user_shared" flag for this vintage id; the
        // rating must equal 4.5 or 5 exactly, so 4.0 adds neither.
        if (UserUtils.loadUserFromPreferences().getVisibility().equals(UserVisibility.all) && !prefs.getBoolean("user_shared" + vintageIdDebug, false)) {
            if (currentRating == 4.5) {
                cards.add(EngagementCard.SEVENTEEN);
            }
            if (currentRating == 5) {
                cards.add(EngagementCard.EIGHTEEN);
            }
        }

        // Users in this range get both ELEVEN and TEN as candidates.
        if (rateCount > 1 && rateCount < 10) {
            cards.add(EngagementCard.ELEVEN);
            cards.add(EngagementCard.TEN);
        }

        // The milestone chain is exclusive, so at most one of these cards is added. The three
        // highest milestones also need addPhoto: 26 style ratings without it add nothing.
        if(totalRatings == 1){
            cards.add(EngagementCard.THREE);
        }
        else if(totalRatings == 6){
            cards.add(EngagementCard.FOUR);
        }
        else if(totalRatings == 16){
            cards.add(EngagementCard.FIVE);
        }
        else if(totalRatings == 26 && addPhoto){
            cards.add(EngagementCard.SIX);
        }
        else if(totalRatings == 80 && addPhoto){
            cards.add(EngagementCard.SEVEN);
        }
        else if(totalRatings == 100 && addPhoto){
            cards.add(EngagementCard.EIGHT);
        }

        if(followingCount == 0){
            cards.add(EngagementCard.NINE);
        }

        // Wine Adventure
        {
            final String userVariantEnagementCard = remoteConfig.getString("wine_adventure_engagement_cards");
            if ("on".equalsIgnoreCase(userVariantEnagementCard)) {
                cards.add(EngagementCard.TWENTY);
            }
        }

        // Collections.sort is stable, so cards of equal priority keep their shuffled order. Ties
        // are broken at random while higher priorities still come first.
        Collections.shuffle(cards);
        Collections.sort(cards, new PriorityComparator());
        boolean showed = false;

        StringBuilder sb = new StringBuilder();
        // Walks candidates in priority order and stops at the first card that is launched or
        // stored as the adventure intent; cards rejected on the way fall through to the next one.
        for (EngagementCard card : cards) {
            sb.append(" ")
                    .append(card.info.identifier)
                    .append(" was Displayed ->")
                    .append(prefs.getBoolean("EngagementCard-" + card.info.identifier + CoreApplication.getUserId(), false))
                    .append(" & noDisp: ").append(card.info.displayRule)
                    .append(" | shared -> ")
                    .append(prefs.getBoolean("EngagementCardShared-" + card.info.identifier + CoreApplication.getUserId(), false))
                    .append(" | | ");

            // Skip the card unless its display rule or its display count still allows showing it
            if ((card.info.displayRule != 1 ||
                    prefs.getBoolean("EngagementCard-" + card.info.identifier + CoreApplication.getUserId(), false))
                    && card.info.displayRule != 0
                    && (card.info.displayRule != 2 ||
                    !prefs.getBoolean("EngagementCardShared-" + card.info.identifier + CoreApplication.getUserId(), true))
                    && (card.info.identifier != EngagementCard.TWENTY.info.identifier || advenureId == null ||
                            prefs.getInt("EngagementCardDisplayed-" + card.info.identifier + "engagement_wine_adventure_id" + advenureId, NONE) >= EngagementCard.TWENTY.info.displayRule)
                    && (card.info.identifier != EngagementCard.TWENTY_ONE.info.identifier ||
                            prefs.getInt("EngagementCardDisplayed-" + card.info.identifier, 0) >= EngagementCard.TWENTY_ONE.info.displayRule )
                    && (card.info.identifier != EngagementCard.TWENTY_TWO.info.identifier ||
                            prefs.getInt("EngagementCardDisplayed-" + card.info.identifier, 0) >= EngagementCard.TWENTY_TWO.info.displayRule )
                    && (card.info.identifier != EngagementCard.TWENTY_THREE.info.identifier ||
                            prefs.getInt("EngagementCardDisplayed-" + card.info.identifier, 0) >= EngagementCard.TWENTY_THREE.info.displayRule )
                    && (card.info.identifier != EngagementCard.TWENTY_FOUR.info.identifier ||
                            prefs.getInt("EngagementCardDisplayed-" + card.info.identifier, 0) >= EngagementCard.TWENTY_FOUR.info.displayRule )) {
                // The test above skips only when every clause holds, so a card is kept if any of
                // these apply: its rule is 0; its rule is 1 and its "EngagementCard-" flag is
                // unset; its rule is 2 and its shared flag is true or absent; it is TWENTY, an
                // adventure was chosen and that adventure's counter is below TWENTY's rule; or it
                // is one of the four club cards and its counter is below its rule. Any other card
                // with another rule value is skipped.
                continue;
            }

            Intent intent;

            if (card.info.identifier == EngagementCard.SIXTEEN.info.identifier) {
                if(similarWines.isEmpty()){
                    continue;
                }
                // The explorer card is offered once per user: once its "EngagementCard-" flag is
                // set it is passed over whatever its rule says.
                if(prefs.getBoolean("EngagementCard-" + card.info.identifier + CoreApplication.getUserId(), false)){
                    continue;
                }
                intent = new Intent(activity, EngagementExplorerActivity.class);
                intent.putExtra("engagement_id", card.info.identifier);
                intent.putExtra("vintage", vintageId);
                intent.putExtra("similar_wines", similarWines);
            } else if (card.info.identifier == EngagementCard.SEVENTEEN.info.identifier || card.info.identifier == EngagementCard.EIGHTEEN.info.identifier) {
                intent = new Intent(activity, EngagementSocialActivity.class);
                intent.putExtra("engagement_id", card.info.identifier);
                intent.putExtra("vintage", vintageId);
                intent.putExtra("current_rating", currentRating);
                intent.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
            }else if(card.info.identifier == EngagementCard.TWENTY_ONE.info.identifier || card.info.identifier == EngagementCard.TWENTY_TWO.info.identifier || card.info.identifier == EngagementCard.TWENTY_THREE.info.identifier || card.info.identifier == EngagementCard.TWENTY_FOUR.info.identifier){
                // Re-read here because the intent carries the club id; the bottle count is passed
                // as -1 when its pref is missing.
                final long clubId = prefs.getLong("AVAILABLE_WINE_CLUB_ID", -1);

                if(clubId == -1){
                    continue;
                }

                final int billedQuantity = prefs.getInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", -1);

                intent = new Intent(activity, EngagementClubRatingActivity.class);
                intent.putExtra("engagement_id", card.info.identifier);
                intent.putExtra("AVAILABLE_WINE_CLUB_ID", clubId);
                intent.putExtra("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT" , (int) billedQuantity);
            }else {
                intent = new Intent(activity, EngagementActivity.class);
                intent.putExtra("engagement_id", card.info.identifier);
                // With a null vintage the purchase card carries only engagement_id; otherwise it
                // gets the label, fallback image, merchant and vintage extras below.
                if (card.info.identifier == EngagementCard.NINETEEN.info.identifier) {
                    if (vintage != null) {
                        if (vintage.getWineImage() != null) {

                            WineImage wineImage;

                            Uri wineLabel = null;

                            wineImage = vintage.getWineImage();

                            // Low-end devices prefer the medium label and fall back to the large
                            // one. Other devices go through VintageUtils.
                            if (VintageUtils.isLowEndDevice()) {
                                wineLabel = wineImage != null ? wineImage.getLabel_medium() != null ? wineImage.getLabel_medium() : wineImage.getLabel_large() : null;
                            } else {
                                wineLabel = VintageUtils.getLabelImageUri(wineImage);
                            }

                            if (wineLabel != null) {
                                intent.putExtra("engagement_perfect_label", wineLabel);
                            }
                        }
                        if (finalImageUri != null) {
                            intent.putExtra("engagement_fallback_image", finalImageUri);
                        }
                        // Merchant id, name and shipping estimate come from the pair's first
                        // element and the price list from its second; checkoutPriceBackend is
                        // passed only together with them.
                        if (merchantCheckoutPrices != null) {
                            intent.putExtra("arg_merchant_id", merchantCheckoutPrices.first.getId());
                            intent.putExtra("arg_merchant_name", merchantCheckoutPrices.first.getName());
                            intent.putExtra("arg_shipping_estimate", merchantCheckoutPrices.first.getShipping_estimate());
                            intent.putExtra("arg_checkout_price", checkoutPriceBackend);
                            intent.putExtra("arg_checkout_prices", merchantCheckoutPrices.second);
                        }

                        PriceAvailabilityBackend priceAvailability = mcpa != null ? mcpa.availability : null;

                        // Pass the available vintage's year when it differs from the requested vintage
                        if (priceAvailability != null && priceAvailability.vintage != null && priceAvailability.vintage.id != vintage.getId()) {
                            // The year text is built from the offered vintage's year combined with
                            // the requested vintage's wine.
                            intent.putExtra("arg_alternate_vintage_year", TalleLiaActivity.getVintageYearText(activity.getResources(), priceAvailability.vintage.year, vintage.getLocal_wine()));
                        }

                        // VINTAGE_ID names the vintage actually on offer and falls back to the
                        // requested one, while arg_requested_vintage_id below always carries the
                        // requested id.
                        if (priceAvailability != null && priceAvailability.vintage != null) {
                            intent.putExtra("VINTAGE_ID", priceAvailability.vintage.id);
                        } else {
                            intent.putExtra("VINTAGE_ID", vintage.getId());
                        }

                        intent.putExtra("arg_requested_vintage_id", vintage.getId());
                    }
                } else if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getWineStyle() != null) {
                    intent.putExtra("engagement_wine_style_id", userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getId());
                    intent.putExtra("engagement_wine_style", userVintage.getLocal_vintage().getLocal_wine().getWineStyle().getName());
                }
            }

            // The adventure card is recognised by the extra written above and is never started
            // here. With no adventure chosen, the field still keeps this intent without an
            // adventure id, and the loop moves on to the next card.
            if (intent.getIntExtra("engagement_id", 0) == EngagementCard.TWENTY.info.identifier) {
                adventureIntent = intent;
                if (advenureId == null) {
                    continue;
                }
                adventureIntent.putExtra("engagement_wine_adventure_id", advenureId);
            } else {
                // At most one activity starts per call, because this path and the stored adventure
                // intent both end the loop through the break below.
                activity.startActivity(intent);
            }
            {
                showed = true;
                break;
            }

        }

        // The owner is always told whether a card was started. The callback's owner is assumed to
        // be a VintageDetailsBaseActivity reached through DismissCallback.
        if (callback != null) {
            ((VintageDetailsBaseActivity) ((DismissCallback) callback).target).onDismissed(showed);
        }
    }

    /**
     * Sorts by descending priority: a card1 with lower priority returns 1 and goes after card2,
     * and equal priorities compare as 0. The raw Comparator casts both arguments to
     * EngagementCard.
     */
    public final class PriorityComparator implements Comparator {
        @Override
        public final int compare(Object card1, Object card2) {
            if( ((EngagementCard)card1).info.priority < ((EngagementCard)card2).info.priority) return 1;
            if( ((EngagementCard)card1).info.priority == ((EngagementCard)card2).info.priority) return 0;
            return -1;
        }
    }

}
