/*
 * Serializable wine entry carrying its screen rectangle, rank colour, optional rating and badge
 * data.
 */
package app.model.badge

import android.graphics.Rect
import java.io.Serializable

interface WineListItem : Serializable {
    var rect: Rect
    var rankColor: Int
    val rating: Float?
    var badgeText: String
    val boundingArea: ArrayList<ArrayList<Float>>
}
