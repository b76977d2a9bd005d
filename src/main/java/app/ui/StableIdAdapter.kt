package app.ui

import adapter.AdapterGroup

open class StableIdAdapter : AdapterGroup() {

    /**
     * Example: position 7 in adapter index 2 gives id 2007; ids stay unique only while positions
     * stay below 1000.
     */
    final override fun getItemId(position: Int): Long {
        val id = getAdapterIndex(position) * 1000 + position
        // the item at this position must exist
        items[position]!!
        return id.toLong()
    }
}
