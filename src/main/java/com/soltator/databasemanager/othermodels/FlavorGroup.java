/*
 * Fixed list of thirteen flavor groups, each carrying a color, a string and a drawable resource id
 * used to display that group. The @SerializedName values are the JSON keys Gson uses to read each
 * constant, so they, not the Java names, must match incoming data.
 */
package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.database.R;

public enum FlavorGroup {
    @SerializedName("black_fruit")
    BLACK_FRUIT(R.color.blackfruit, R.string.taste_group_black_fruit, R.drawable.blackberries_36),
    @SerializedName("dried_fruit")
    DRIED_FRUIT(R.color.driedfruit, R.string.taste_group_dried_fruit, R.drawable.dried_fruit_36),
    @SerializedName("red_fruit")
    RED_FRUIT(R.color.redfruit, R.string.taste_group_red_fruit, R.drawable.red_berries_36),
    @SerializedName("tropical_fruit")
    TROPICAL_FRUIT(R.color.tropical, R.string.taste_group_tropical_fruit, R.drawable.tropical_36),
    @SerializedName("tree_fruit")
    TREE_FRUIT(R.color.treefruit, R.string.taste_group_tree_fruit, R.drawable.tree_fruit_36),
    @SerializedName("citrus_fruit")
    CITRUS_FRUIT(R.color.citrus, R.string.taste_group_citrus_fruit, R.drawable.citrus_36),
    @SerializedName("spices")
    SPICES(R.color.spices, R.string.taste_group_spicy, R.drawable.spices_36),
    @SerializedName("floral")
    FLORAL(R.color.floral, R.string.taste_group_floral, R.drawable.floral_36),
    @SerializedName("vegetal")
    VEGETAL(R.color.vegetal, R.string.taste_group_vegetal, R.drawable.vegetal_36),
    @SerializedName("earth")
    EARTH(R.color.earthy, R.string.taste_group_earthy, R.drawable.earthy_36),
    @SerializedName("microbio")
    MICROBIO(R.color.yeasty, R.string.taste_group_yeasty, R.drawable.micro_bio_36),
    @SerializedName("non_oak")
    NON_OAK(R.color.ageing, R.string.taste_group_ageing, R.drawable.non_oak_36),
    @SerializedName("oak")
    OAK(R.color.oaky, R.string.taste_group_oaky, R.drawable.oaky_36);

    private final int colorResourceId;
    private final int stringResourceId;
    private final int drawableResourceId;

    /**
     * Arguments arrive in the order color, string, drawable. All three are plain ints, so swapping
     * two would show the wrong resource without a compile error.
     */
    FlavorGroup(int colorResourceId, int stringResourceId, int drawableResourceId) {
        this.colorResourceId = colorResourceId;
        this.stringResourceId = stringResourceId;
        this.drawableResourceId = drawableResourceId;
    }

    /**
     * The getters return resource ids that still need resolving against resources.
     */
    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }
}
