/*
 * Enumerates the kinds of card that can be shown, each flagged by whether its content is a wine
 * list. Gson reads and writes the SUPER_CARD_ constants under the shorter names given by
 * @SerializedName, so JSON "TOPLIST" maps to SUPER_CARD_TOPLIST. Constants without the annotation
 * use their own names. getSuperCards gathers exactly those seven SUPER_CARD_ constants.
 */
package app.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public enum HomeCardType {
  LOADING(false),
  SHOP_TITLE(false),
  @SerializedName("BEST_FROM_YOUR_WISH_LIST")SUPER_CARD_BEST_FROM_YOUR_WISH_LIST(true),
  /**
   * Gson reads the JSON value "WORTH_TASTING_AGAIN" as this constant, not as the
   * WORTH_TASTING_AGAIN constant declared further down.
   */
  @SerializedName("WORTH_TASTING_AGAIN")SUPER_CARD_WORTH_TASTING_AGAIN(true),
  @SerializedName("FAVORITE_REGIONAL_STYLE")SUPER_CARD_FAVORITE_REGIONAL_STYLE(true),
  @SerializedName("ML_RECOMMENDATION")SUPER_CARD_ML_RECOMMENDATION(true),
  @SerializedName("BEST_SOLTATOR_DEAL")SUPER_CARD_BEST_SOLTATOR_DEAL(true),
  @SerializedName("TOPLIST")SUPER_CARD_TOPLIST(true),
  @SerializedName("NUMBER_ONE_WINE")SUPER_CARD_NUMBER_ONE_WINE(true),
  /**
   * WORTH_TASTING_AGAIN below has its own constant, serialized as BAND_WORTH_TASTING_AGAIN so that it
   * does not take the serialized name of SUPER_CARD_WORTH_TASTING_AGAIN above.
   */
  CELLAR(true),
  SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED(true),
  COMPUTATIONAL_TOP_LISTS(true),
  RECOMMENDED_FOR_YOU(true),
  WINES_FROM_YOUR_WISH_LIST(true),
  SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS(true),
  @SerializedName("BAND_WORTH_TASTING_AGAIN")WORTH_TASTING_AGAIN(true),
  FRIENDS_FAVORITES(true),
  STYLE_TASTE_PREFERENCE(true),
  GRAPE_TASTE_PREFERENCE(true),
  REGION_TASTE_PREFERENCE(true),
  PREFERENCE_LIST(true),
  PREFERENCE_SUGGESTIONS(true),
  EXPLORE_SOMETHING_NEW(true),
  PRICE_AGENT_TOP_LIST(true),
  BESTSELLERS(true),


  EDITORIAL_TOP_LISTS(true),
  HANDPICKED_SOLTATOR_OFFERS(true),
  OFFERS_SUBSCRIBE(false),
  TAKE_OVER_EXPLORE(true),
  ADD_MORE_FROM_MERCHANT(false),
  MIXED_CASES(true),

  REFERRAL_BANNER(true),
  WINE_CLUB_BANNER(true),

  TOP_BAND(false),

  LAST_CARD(false),
  BAZOOKA(false),
  EXPLORE(false),
  VINTAGE_LIST(false),
  EDITORIAL_ARTICLE(false),
  MERCHANDIZING_MIXED_CASE(false),
  THANKS_FOR_YOUR_FEEDBACK(false);

  /**
   * Set once per constant by the constructor; for example BESTSELLERS is true while LOADING and
   * LAST_CARD are false.
   */
  public boolean isWineList;

  HomeCardType(boolean isWineList) {
    this.isWineList = isWineList;
  }

  /**
   * Builds a new list on each call, so a caller can change it without affecting others. It holds
   * the seven SUPER_CARD_ constants in declaration order. The elements are HomeCardType values
   * even though the declared return type is the raw ArrayList.
   */
  public static ArrayList getSuperCards() {
    ArrayList<HomeCardType> superCards = new ArrayList<>();

    superCards.add(SUPER_CARD_BEST_FROM_YOUR_WISH_LIST);
    superCards.add(SUPER_CARD_WORTH_TASTING_AGAIN);
    superCards.add(SUPER_CARD_FAVORITE_REGIONAL_STYLE);
    superCards.add(SUPER_CARD_ML_RECOMMENDATION);
    superCards.add(SUPER_CARD_BEST_SOLTATOR_DEAL);
    superCards.add(SUPER_CARD_TOPLIST);
    superCards.add(SUPER_CARD_NUMBER_ONE_WINE);

    return superCards;
  }
}
