/*
 * Gson model of a signal type: a numeric id, an active flag and a Name chosen from nineteen fixed
 * keys. Each Name constant maps to one lowercase JSON string through SerializedName, and any other
 * string leaves name null when Gson reads it.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignalType implements Serializable {

    /**
     * Only the SerializedName string is matched on input, so renaming a constant keeps parsing
     * intact, but editing its string changes which value it accepts. For example, UWP_WINE_TYPE
     * and UWP_WINE_TYPES are separate keys.
     */
    public enum Name {
        @SerializedName("wc_wine_type")
        WC_WINE_TYPE,

        @SerializedName("uwp_wine_type")
        UWP_WINE_TYPE,

        @SerializedName("uwp_wine_types")
        UWP_WINE_TYPES,

        @SerializedName("uwp_grape_type_pos")
        UWP_GRAPE_TYPE_POS,

        @SerializedName("uwp_grape_type_neg")
        UWP_GRAPE_TYPE_NEG,

        @SerializedName("uwp_regional_style_pos")
        UWP_REGIONAL_STYLE_POS,

        @SerializedName("uwp_regional_style_neg")
        UWP_REGIONAL_STYLE_NEG,

        @SerializedName("uwp_wine_region_pos")
        UWP_WINE_REGION_POS,

        @SerializedName("uwp_wine_region_neg")
        UWP_WINE_REGION_NEG,

        @SerializedName("uwp_wine_pos")
        UWP_WINE_POS,

        @SerializedName("uwp_wine_neg")
        UWP_WINE_NEG,

        @SerializedName("uwp_wine_price")
        UWP_WINE_PRICE,

        @SerializedName("ugc_report")
        UGC_REPORT,

        @SerializedName("uwp_wine_lookup")
        UWP_WINE_LOOKUP,

        @SerializedName("uwp_style_lookup")
        UWP_STYLE_LOOKUP,

        @SerializedName("uwp_grape_lookup")
        UWP_GRAPE_LOOKUP,

        @SerializedName("uwp_region_lookup")
        UWP_REGION_LOOKUP,

        @SerializedName("mfy_wine_pos")
        MFY_WINE_POS,

        @SerializedName("mfy_wine_neg")
        MFY_WINE_NEG
    }

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public Name name;

    /**
     * The id and active fields are primitives, so they default to 0 and false when their keys are
     * absent.
     */
    @SerializedName("active")
    public boolean active;
}
