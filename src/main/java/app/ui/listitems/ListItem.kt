/*
 * Contract for a list row that reports its view type and enabled state, and builds its view or
 * reuses a supplied one.
 */
package app.ui.listitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ListItem {
    val viewType: Int
    fun getView(layoutInflater: LayoutInflater, newView: View?, rootView: ViewGroup): View
    fun isEnabled(): Boolean
}
