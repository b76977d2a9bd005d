/*
 * Pairs a list of matched vintages with optional source data; sourceData has no default, so
 * constructors must supply it.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShopAlternativeBackend(
        @SerializedName("matched_vintages")
        val matchedVintages: List<MatchedVintage> = emptyList(),
        @SerializedName("source_data")
        val sourceData: SourceData?
) : Serializable
