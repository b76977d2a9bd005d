/*
 * Supplies one row in a multi-type recycler list, present only while hasContent is true, whose
 * view is an inflated nested RecyclerView. createViewHolder gives that nested list a
 * GarvoDexAdapter built from the activity, its fragment manager and the current vintages, grape,
 * wine style, country, merchant, deep-dive and query fields. Those fields are read only there, so
 * they must be set before the row is first created. bindViewHolder does nothing past its cast.
 */
package app.search2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.DataBinder
import adapter.MultiTypeRecyclerAdapter
import app.views.binding.FragmentHostBinding
import com.soltator.databasemanager.vivinomodels.Country
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.Merchant
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.WineStyle
import com.soltator.marketsection.R
import com.soltator.restmanager.jsonModels.GrapeDeepdive

internal class ExactMatchAdapter(dataBindAdapter: MultiTypeRecyclerAdapter, val activity: AppCompatActivity) : DataBinder<RecyclerView.ViewHolder>(dataBindAdapter) {

    internal inner class ExactMatchViewHolder(binding: FragmentHostBinding) :
        RecyclerView.ViewHolder(binding.container)

    var vintages: List<Vintage>? = null
    var grape : Grape? = null
    var wineStyle : WineStyle? = null
    var country : Country? = null
    var merchant : Merchant? = null
    var grapeDeepdive : GrapeDeepdive? = null
    var hasContent :Boolean = false
    var searchQuery :String? = null

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder : ExactMatchViewHolder = holder as ExactMatchViewHolder
    }

    override fun getCount(): Int {
        return if (hasContent) 1
        else 0
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root: View? =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wine_exact_match_layout, parent, false)
        // inflate is typed as possibly null here; a null root stops with a NullPointerException
        // naming rootView.
        if (root == null) {

            throw NullPointerException("rootView")

        }
        // The layout's root must itself be a RecyclerView, or this cast throws ClassCastException.
        val view = root as RecyclerView

        val binding = FragmentHostBinding(0, view, view)
        view.adapter = GarvoDexAdapter(activity, activity.supportFragmentManager, vintages, grape, wineStyle, country, merchant, grapeDeepdive, searchQuery)

        return ExactMatchViewHolder(binding)
    }
}
