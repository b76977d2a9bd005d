package compose.runtime

import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.groupSize
import compose.runtime.w0_2
import java.util.ConcurrentModificationException

/**
 * Walks entries from index up to end, exclusive. It fails fast if the table changes while
 * iterating.
 */
class SlotTableIterator(index: Int, public val end: Int, public val table: SlotTable) : Iterator<Any> {

    public var index: Int = index
        private set

    /**
     * Snapshot of table.version. Any change to it afterwards makes next() throw.
     */
    private val expectedModCount = table.version

    override fun hasNext(): Boolean = index < end

    override fun next(): Any {
        if (table.version != expectedModCount)
            throw ConcurrentModificationException()
        // Returns the current index and advances by table.groups.groupSize(index), so one step can skip
        // several slots.
        return index.let { index = index + table.groups.groupSize(it); it }
            .let { w0_2(this, it) }
    }

    init {
        // Creating an iterator while table.writer is set throws at once.
        if (table.writer) {
            throw ConcurrentModificationException()
        }
    }
}
