/*
 * Optional numeric attributes read from snake_case JSON keys; every field defaults to null, so a
 * missing key leaves its field null.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Additional(
        @SerializedName("wine_id")
        var wineId: Int? = null,
        @SerializedName("year")
        var year: Int? = null,
        @SerializedName("type")
        var type: Int? = null,
        @SerializedName("single_grape")
        var singleGrape: Int? = null,
        @SerializedName("style")
        var style: Int? = null,
        @SerializedName("region")
        var region: Int? = null,
        @SerializedName("price")
        var price: Double? = null
) : Serializable
