/*
 * Wraps the JSON "segments" array as a Set, so duplicate entries collapse.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SegmentBackend(
        @SerializedName("segments")
        var segments: Set<String>? = null
) : Serializable
