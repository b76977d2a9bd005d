/*
 * Gson maps each layout string to its constant through @SerializedName, and type holds that same
 * string for code that needs the raw value, so "doubleCard" becomes DOUBLE_CARD.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName

/**
 * Type of layout to use for a section.
 */
enum class LayoutType(val type: String) {
    @SerializedName("fullWidthPill")
    FULL_WIDTH_PILL("fullWidthPill"),

    @SerializedName("doublePill")
    DOUBLE_PILL("doublePill"),

    @SerializedName("fullWidthCard")
    FULL_WIDTH_CARD("fullWidthCard"),

    @SerializedName("doubleCard")
    DOUBLE_CARD("doubleCard"),

    @SerializedName("fullWidthThenDoubleCard")
    FULL_WIDTH_THEN_DOUBLE_CARD("fullWidthThenDoubleCard"),
}
