/*
 * Shows a list of ListItem entries as two row kinds, section headers and tappable country rows,
 * and reports a tap on a country row to the optional listener. Each item's isHeader flag picks the
 * view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder writes the
 * title into it. Only country rows get a click handler, which passes the row's code and title on.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltator.models.ListItem
import com.soltator.views.R
import com.soltator.views.databinding.CountryItemBinding
import com.soltator.views.databinding.HeaderItemBinding

internal class CountryListAdapter(
    var items: ArrayList<ListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set from outside; while it is null, taps on country rows do nothing.
     */
    var listener: ItemSelectionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Layout resource ids serve as view types so onCreateViewHolder can compare against them
     * directly, e.g. an item with isHeader true yields R.layout.header_item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) R.layout.header_item else R.layout.country_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CountryViewHolder) {
            holder.binding.tvName
                .setText(items[position].title)
            // A new click handler is attached on each bind with the position being bound, and the
            // code and title are read from items only when the tap happens.
            holder.itemView.setOnClickListener(CountryItemClickListener(this, position))
        } else if (holder is HeaderViewHolder) holder.binding.tvSectionName.setText(items[position].title)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == R.layout.header_item) {
            val binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = HeaderViewHolder(binding)
        } else {
            if (viewType == R.layout.country_item) {
                val binding = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = CountryViewHolder(binding)
            } else {
                val binding = CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = CountryViewHolder(binding)
            }
        }
        return holder
    }

    inner class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class CountryViewHolder(val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CountryItemClickListener(
        private val adapter: CountryListAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (adapter.listener != null) adapter.listener!!.onItemSelected(
                adapter.items[position].code,
                adapter.items[position].title
            )
        }
    }

    interface ItemSelectionListener {
        fun onItemSelected(code: String?, title: String)
    }
}
