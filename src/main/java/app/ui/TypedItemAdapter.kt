/*
 * Keeps items of several view types in one list, each stored with its view type, and reports each
 * item's own itemId as its stable id. Subclasses create TypedViewHolder instances and add items
 * with addItem or addItems. Binding casts every holder to TypedViewHolder and calls its bind with
 * the item at that position. All list access holds the adapter's monitor.
 */
package app.ui

import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A recycler view adapter holding items of multiple view types, with stable ids.
 */
abstract class TypedItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** all items, each paired with its view type */
    private val items = ArrayList<Pair<Int, TypedItem>>()
    private val viewTypes: MutableSet<Int> = LinkedHashSet()

    init {
        // Switched on at construction, before any observer is registered; itemId values must be
        // unique across items.
        setHasStableIds(true)
    }

    interface TypedItem {
        val itemId: Long
    }

    abstract class TypedViewHolder<T : TypedItem?, B : ViewBinding>
        (val adapter: TypedItemAdapter, val binding: B) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: T)

        @Suppress("UNCHECKED_CAST")
        val currentItem: T
            get() {
                // adapterPosition is -1 when the holder is not bound, so this is valid only while
                // the holder shows an item.
                return adapter.getItem(adapterPosition) as T
            }
    }

    final override fun getItemId(position: Int): Long {
        synchronized(this) {
            return getItem(position).itemId
        }
    }

    final override fun getItemCount(): Int {
        synchronized(this) {
            return items.size
        }
    }

    final override fun getItemViewType(position: Int): Int {
        synchronized(this) {
            return items[position].first
        }
    }

    /**
     * Only appends, and nothing here notifies RecyclerView, so the caller must call a notify
     * method after adding.
     */
    fun addItem(viewType: Int, item: TypedItem) {
        synchronized(this) {
            items.add(Pair.create(viewType, item))
        }
    }

    protected fun addItems(viewType: Int, items: List<TypedItem>) {
        synchronized(this) {
            items.forEach { addItem(viewType, it) }
        }
    }

    fun getItem(position: Int): TypedItem {
        synchronized(this) {
            return items[position].second
        }
    }

    /**
     * Override this to perform binding.
     */
    @Suppress("unchecked_cast")
    open fun onBindViewHolder(holder: TypedViewHolder<*, ViewBinding>, position: Int) {
        (holder as TypedViewHolder<TypedItem, ViewBinding>).bind(getItem(position))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as TypedViewHolder<*, ViewBinding>, position)
    }

    /**
     * The base implementation forwards to the two-argument onBindViewHolder, so payloads never
     * give a partial update.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    // We don't use payloads.
}
