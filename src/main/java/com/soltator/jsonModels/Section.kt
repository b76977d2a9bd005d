/*
 * One section read through Gson's @SerializedName keys. All parameters have defaults, so Kotlin
 * generates a no-arg constructor and missing keys keep those defaults: type, flags and layout stay
 * null, while items and hexColors stay empty.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Section(

    @SerializedName("sectionType")
    var sectionType: SectionType? = null,

    @SerializedName("showTitle")
    var showTitle: Boolean? = null,

    @SerializedName("showMore")
    var showMore: Boolean? = null,

    @SerializedName("layout")
    var layout: LayoutType? = null,

    @SerializedName("items")
    var items: List<String> = ArrayList(),

    @SerializedName("hexColors")
    var hexColors: Map<String, String> = mapOf(),

) : Serializable
