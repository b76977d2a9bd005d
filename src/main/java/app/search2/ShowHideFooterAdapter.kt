/*
 * Supplies a single footer row for the multi-type recycler list, present only while hasItems is
 * true. Its label is an underlined show-all or hide-all categories string chosen by expanded, so
 * after expanded flips the row must be rebound for the text to change. Clicks on the row go to
 * SharedClickListener with this adapter.
 */
package app.search2

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.DataBinder
import adapter.MultiTypeRecyclerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.views.binding.FragmentHostBinding
import androidx.viewbinding.ViewBindings
import app.profile.SharedClickListener
import soltator.web.app.R

internal class ShowHideFooterAdapter(dataBindAdapter: MultiTypeRecyclerAdapter, @JvmField val listener: Listener) : DataBinder<RecyclerView.ViewHolder>(dataBindAdapter) {

    internal interface Listener

    @JvmField var expanded:Boolean = false
    @JvmField var hasItems: Boolean = false


    internal inner class FooterViewHolder(binding: FragmentHostBinding) :
        RecyclerView.ViewHolder(binding.container) {

        val binding: FragmentHostBinding

        init {
            this.binding = binding
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder: FooterViewHolder = holder as FooterViewHolder
        val stringRes = if (expanded) R.string.hide_all_categories else R.string.show_all_categories
        val text = SpannableString(viewHolder.itemView.context.getString(stringRes))
        // The span runs from 0 to the text's length, so the entire label is underlined.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        (viewHolder.binding.placeholder as TextView).setText(text)

    }

    override fun getCount(): Int {

        return if (hasItems) 1
        else 0
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val root: View = LayoutInflater.from(parent.context).inflate(R.layout.search_category_showhide_footer, parent, false)

        var id: Int
        // Only the heading view is required; if the layout lacks it, its id is reported in the
        // thrown NullPointerException.
        val heading = ViewBindings.findChildViewById<View>(root, R.id.heading) as TextView?

        if (heading != null) {

            // The heading TextView becomes the placeholder that bindViewHolder fills, and the
            // root, which must be a ConstraintLayout, becomes the container and item view.
            val binding: FragmentHostBinding = FragmentHostBinding(2, heading, root as ConstraintLayout)
            val viewHolder = FooterViewHolder(binding)

            viewHolder.itemView.setOnClickListener(SharedClickListener(this, 27))

            return viewHolder
        }
        id = R.id.heading

        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))

    }
}
