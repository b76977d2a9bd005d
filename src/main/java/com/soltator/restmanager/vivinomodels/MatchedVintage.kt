/*
 * Pairs a vintage with its price, shipping estimate, extra attributes and match strategy, all
 * parsed from snake_case JSON and all nullable.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse

import java.io.Serializable

/**
 * Java serialization of an instance fails at runtime if any non-null nested value is not
 * Serializable.
 */
data class MatchedVintage(
        @SerializedName("vintage")
        var vintage: VintageBackend? = null,
        @SerializedName("price")
        var price: PriceAvailabilityResponse.Price? = null,
        @SerializedName("matched_strategy")
        var matchedStrategy: String? = null,
        @SerializedName("shipping_estimate")
        var shippingEstimate: ShippingEstimate? = null,
        @SerializedName("additional")
        var additional: Additional? = null
) : Serializable
