/*
 * Twelve wine highlight types read from JSON by their @SerializedName keys, each bundling four
 * resource ids: a text color, a full label, a short label and a drawable. Several constants share
 * a color; PRICE_QPR, TOP_RANKED and CHEAPEST_AVAILABLE all use cash_bold. The color alone
 * therefore cannot tell types apart.
 */
package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.database.R;

public enum WineHighlightType {
    /**
     * Changing a key string changes which JSON value maps to this constant.
     */
    @SerializedName("price_qpr")
    PRICE_QPR(R.color.cash_bold, R.string.highlight_type_price_qpr, R.string.highlight_type_price_qpr_short,
            R.drawable.price_qpr),
    @SerializedName("price_discounted")
    PRICE_DISCOUNTED(R.color.grapevine, R.string.highlight_type_price_discounted,
            R.string.highlight_type_price_discounted_short, R.drawable.price_agent_badge),
    @SerializedName("best_user_rated")
    BEST_USER_RATED(R.color.golden, R.string.highlight_type_best_user_rated,
            R.string.highlight_type_best_user_rated_short, R.drawable.best_user_rated),
    @SerializedName("most_user_rated")
    MOST_USER_RATED(R.color.cork_light, R.string.highlight_type_most_user_rated,
            R.string.highlight_type_most_user_rated_short, R.drawable.most_user_rated),
    @SerializedName("top_ranked")
    TOP_RANKED(R.color.cash_bold, R.string.highlight_type_top_ranked, R.string.highlight_type_top_ranked_short,
            R.drawable.top_ranked),
    @SerializedName("top_listed")
    TOP_LISTED(R.color.ruby_light, R.string.highlight_type_top_listed, R.string.highlight_type_top_listed_short,
            R.drawable.top_listed),
    @SerializedName("wsa_winning")
    WSA_WINNING(R.color.ruby_bold, R.string.highlight_type_wsa_winning, R.string.highlight_type_wsa_winning_short,
            R.drawable.wsa_winning),
    @SerializedName("award_winning")
    AWARD_WINNING(R.color.grapevine_bold, R.string.highlight_type_award_winning,
            R.string.highlight_type_award_winning_short, R.drawable.award_winning),
    @SerializedName("critic_favorite")
    CRITIC_FAVORITE(R.color.grapevine_bold, R.string.highlight_type_critic_favorite,
            R.string.highlight_type_critic_favorite_short, R.drawable.critic_favorite),
    @SerializedName("latest_available")
    LATEST_AVAILABLE(R.color.grapevine_light, R.string.highlight_type_latest_available,
            R.string.highlight_type_latest_available_short, R.drawable.latest_available),
    @SerializedName("oldest_available")
    OLDEST_AVAILABLE(R.color.barrel, R.string.highlight_type_oldest_available,
            R.string.highlight_type_oldest_available_short, R.drawable.oldest_available),
    @SerializedName("cheapest_available")
    CHEAPEST_AVAILABLE(R.color.cash_bold, R.string.highlight_type_cheapest_available,
            R.string.highlight_type_cheapest_available_short, R.drawable.cheapest_available);

    /**
     * All four fields hold resource ids: text and shortText are string resources, textColor is a
     * color resource and drawableId is a drawable.
     */
    private final int textColor;
    private final int text;
    private final int shortText;
    private final int drawableId;

    /**
     * Argument order is color, full text, short text, drawable. The two string ids are adjacent
     * and share a type, so the compiler would not catch them being swapped.
     */
    WineHighlightType(int textColor, int text, int shortText, int drawableId) {
        this.textColor = textColor;
        this.text = text;
        this.shortText = shortText;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * getText and getShortText return string resource ids, not the strings; resolve them against
     * resources before display.
     */
    public int getShortText() {
        return shortText;
    }

    public int getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }
}
