/*
 * Holds a shipping window in hours plus a message; any of the three stays null when the JSON omits
 * it.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShippingEstimate(
        @SerializedName("min_hours")
        var minHours: Int? = null,
        @SerializedName("max_hours")
        var maxHours: Int? = null,
        @SerializedName("message")
        var message: String? = null
) : Serializable
