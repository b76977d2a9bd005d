package compose.runtime

import compose.runtime.m2_2
import compose.runtime.w0_2
import java.util.ConcurrentModificationException

/**
 * Walks entries from index up to end, exclusive. It fails fast if the table changes while
 * iterating.
 */
class SlotTableIterator(index: Int, public val end: Int, public val table: m2_2) : Iterator<Any> {

    public var index: Int = index
        private set

    /**
     * Snapshot of table.g. Any change to it afterwards makes next() throw.
     */
    private val expectedModCount = table.g

    override fun hasNext(): Boolean = index < end

    override fun next(): Any {
        if (table.g != expectedModCount)
            throw ConcurrentModificationException()
        // Returns the current index and advances by m8.a_2.d(table.a, index), so one step can skip
        // several slots.
        return index.let { index = index + m8.a_2.d(table.a, it); it }
            .let { w0_2(this, it) }
    }

    init {
        // Creating an iterator while table.f is set throws at once.
        if (table.f) {
            throw ConcurrentModificationException()
        }
    }
}
