/*
 * Holds flavor groups from the "flavor" key and derives the five most frequent primary keywords
 * across all groups, each tagged with its group.
 */
package com.soltator.restmanager.vivinomodels

import com.google.gson.annotations.SerializedName
import com.soltator.jsonModels.Flavor

import java.io.Serializable

class TasteBackend : Serializable {
    @SerializedName("flavor")
    var flavorList: List<Flavor>? = null

    /**
     * Recomputed on each access; keywords counted 10 or less are dropped, so fewer than five, or
     * none, may return.
     */
    val top5PrimaryKeywords: List<FlavorKeywordAndGroup>
        get() {
            val top5Flavors = ArrayList<FlavorKeywordAndGroup>()
            val flavorList = this.flavorList
            if (flavorList != null) {
                for (flavor in flavorList) {
                    val keywords = flavor.primary_keywords
                    if (keywords != null) {
                        for (flavorKeyword in keywords) {
                            if (flavorKeyword.count > 10) {
                                top5Flavors.add(FlavorKeywordAndGroup(flavorKeyword, flavor.group))
                            }
                        }
                    }
                }
            }
            // Example: kept counts 40, 12, 25 become 40, 25, 12.
            top5Flavors.sortByDescending { it.flavorKeyword.count }
            return top5Flavors.take(5)
        }
}
