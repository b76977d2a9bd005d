/*
 * Wraps the "sections" JSON array in a list that is empty by default and is Serializable.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DiscoverSection(
    @SerializedName("sections")
    var sections: List<Section> = ArrayList(),
) : Serializable
