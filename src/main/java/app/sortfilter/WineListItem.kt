/*
 * Holds one entry of a sort-and-filter list: a mutable record whose fields each start empty, zero
 * or WineType.UNKNOWN and are filled in by the caller. Most categories (location, country, grape,
 * food pairing, wine type, wine style, expert reviewer) come as a name with a matching count, and
 * some also carry an id. Value equality, hashing and the text form are written out by hand rather
 * than generated. All three cover the same 25 fields.
 */
package app.sortfilter

import com.soltator.databasemanager.othermodels.WineType

class WineListItem {

    /**
     * Each *_count field sits beside the name it counts; none of the methods here derive a count
     * from its name, so the caller must keep each pair consistent.
     */
    var location_name = ""
    var location_name_count = 0
    var country_name = ""
    var country_name_count = 0
    var grape_name = ""
    var grape_id = 0
    var grape_name_count = 0
    var food_pairing_name = ""
    var food_pairing_id = 0
    var food_pairing_name_count = 0
    /**
     * The wine type is held three ways: as a WineType value, as a String id and as a localized
     * display name, and equals checks all three separately.
     */
    var wine_type_name: WineType = WineType.UNKNOWN
    var wine_type_id = ""
    var wine_type_localized_name = ""
    var wine_type_name_count = 0
    var cellar_count = 0
    var country_code = ""
    var location_type = ""

    var wineStyle_name = ""
    var wineStyle_count = 0

    /**
     * The expert reviewer group adds initials and a numeric id next to the full name.
     */
    var expertReviewerIntials = ""
    var expertReviewerName = ""
    var expertReviewerId = 0
    var expertReviewerCount = 0
    var wineStyle_id: Int = 0
    var locationId: Long = 0L

    /**
     * Prints every field as name=value under the label SortAndFilterActivityItem, which is what
     * shows up in logs for this class.
     */
    override fun toString(): String {
        return "SortAndFilterActivityItem(location_name=$location_name, location_name_count=$location_name_count, country_name=$country_name, country_name_count=$country_name_count, grape_name=$grape_name, grape_id=$grape_id, grape_name_count=$grape_name_count, food_pairing_name=$food_pairing_name, food_pairing_id=$food_pairing_id, food_pairing_name_count=$food_pairing_name_count, wine_type_name=$wine_type_name, wine_type_id=$wine_type_id, wine_type_localized_name=$wine_type_localized_name, wine_type_name_count=$wine_type_name_count, cellar_count=$cellar_count, country_code=$country_code, location_type=$location_type, wineStyle_name=$wineStyle_name, wineStyle_count=$wineStyle_count, expertReviewerIntials=$expertReviewerIntials, expertReviewerName=$expertReviewerName, expertReviewerId=$expertReviewerId, expertReviewerCount=$expertReviewerCount, wineStyle_id=$wineStyle_id, locationId=$locationId)"
    }

    /**
     * Two items are equal only when all 25 fields match. Strings are compared by content, and the
     * WineType with !=. Because every field is a var, changing one after an item is placed in a
     * HashSet or used as a HashMap key makes it impossible to find there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WineListItem) return false

        if (location_name != other.location_name) return false
        if (location_name_count != other.location_name_count) return false
        if (country_name != other.country_name) return false
        if (country_name_count != other.country_name_count) return false
        if (grape_name != other.grape_name) return false
        if (grape_id != other.grape_id) return false
        if (grape_name_count != other.grape_name_count) return false
        if (food_pairing_name != other.food_pairing_name) return false
        if (food_pairing_id != other.food_pairing_id) return false
        if (food_pairing_name_count != other.food_pairing_name_count) return false
        if (wine_type_name != other.wine_type_name) return false
        if (wine_type_id != other.wine_type_id) return false
        if (wine_type_localized_name != other.wine_type_localized_name) return false
        if (wine_type_name_count != other.wine_type_name_count) return false
        if (cellar_count != other.cellar_count) return false
        if (country_code != other.country_code) return false
        if (location_type != other.location_type) return false
        if (wineStyle_name != other.wineStyle_name) return false
        if (wineStyle_count != other.wineStyle_count) return false
        if (expertReviewerIntials != other.expertReviewerIntials) return false
        if (expertReviewerName != other.expertReviewerName) return false
        if (expertReviewerId != other.expertReviewerId) return false
        if (expertReviewerCount != other.expertReviewerCount) return false
        if (wineStyle_id != other.wineStyle_id) return false
        if (locationId != other.locationId) return false

        return true
    }

    /**
     * Folds the same fields that equals compares in the same order, using the usual multiply-by-31
     * scheme. For example, a running result of 2 followed by location_name_count 5 gives 31 * 2 +
     * 5 = 67. Int overflow wraps silently, which is harmless for a hash.
     */
    override fun hashCode(): Int {
        var result = location_name.hashCode()
        // Int fields are added directly; String, WineType and Long fields go through hashCode().
        result = 31 * result + location_name_count
        result = 31 * result + country_name.hashCode()
        result = 31 * result + country_name_count
        result = 31 * result + grape_name.hashCode()
        result = 31 * result + grape_id
        result = 31 * result + grape_name_count
        result = 31 * result + food_pairing_name.hashCode()
        result = 31 * result + food_pairing_id
        result = 31 * result + food_pairing_name_count
        result = 31 * result + wine_type_name.hashCode()
        result = 31 * result + wine_type_id.hashCode()
        result = 31 * result + wine_type_localized_name.hashCode()
        result = 31 * result + wine_type_name_count
        result = 31 * result + cellar_count
        result = 31 * result + country_code.hashCode()
        result = 31 * result + location_type.hashCode()
        result = 31 * result + wineStyle_name.hashCode()
        result = 31 * result + wineStyle_count
        result = 31 * result + expertReviewerIntials.hashCode()
        result = 31 * result + expertReviewerName.hashCode()
        result = 31 * result + expertReviewerId
        result = 31 * result + expertReviewerCount
        result = 31 * result + wineStyle_id
        // Long.hashCode folds the 64-bit id into an Int, so ids that differ only in ways that
        // cancel out in that fold can collide.
        result = 31 * result + locationId.hashCode()
        return result
    }
}
