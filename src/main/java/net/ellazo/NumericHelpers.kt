/*
 * Performs modular arithmetic on mutable little-endian arrays of 32-bit limbs, read as unsigned
 * through `and 0xffffffffL`. The 256-bit path widens through Bouncy Castle's Nat256 into 16 limbs,
 * then reduce256 folds them and reduceWord256 with addSmall brings the result below PRIME_256. The
 * 224-bit path does the same through Nat224, reduce and PRIME_224. Every arithmetic method writes
 * into caller-supplied arrays, so outputs must hold 8 or 7 limbs. The range helpers likewise edit
 * FlavorMatch start and end in place, and the object also serves as a Gson ObjectConstructor.
 */
package net.ellazo

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import app.util2.FlavorKeywordMatcher.FlavorMatch
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.InvocationTargetException
import java.util.TreeSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Collection of unrelated static helpers: multi-word (32-bit limb) modular arithmetic,
 * text range shifting and coroutine helpers.
 */
object NumericHelpers : ObjectConstructor<Any> {

    /**
     * Limbs are stored least significant first. addSmall, subtract256 and reduceWord256 add or
     * remove 2^256 minus this value, whose limb adjustments are +1 at limb 0, -1 at limb 2, +1 at
     * limb 3 and +1 at limb 7.
     */
    val PRIME_256 = intArrayOf(-1, -1, 0, -1, -1, -1, -1, -2)

    val TABLE_D = intArrayOf(
        1, 0, -2, 1,
        1, -2, 0, 2,
        -2, -3, 3, -2,
        -1, -1, 0, -2
    )

    /**
     * Seven limbs, least significant first. Adding 2^32 + 6803 with wraparound at 2^224 subtracts
     * this value, which is why the 224-bit methods call add33To or sub33From with 6803.
     */
    val PRIME_224 = intArrayOf(-6803, -2, -1, -1, -1, -1, -1)

    val WIDE_MODULUS = intArrayOf(46280809, 13606, 1, 0, 0, 0, 0, -13606, -3, -1, -1, -1, -1, -1)

    val WIDE_MODULUS_OFFSET = intArrayOf(-46280809, -13607, -2, -1, -1, -1, -1, 13605, 2)

    /**
     * Shifts each range forward by the number of [indices] (ascending) that fall at or before its start.
     */
    fun shiftIndices(ranges: ArrayList<FlavorMatch>?, indices: ArrayList<Int>) {
        if (ranges != null) {
            for (range in ranges) {
                val start = range.start
                var shiftCount = 0
                // A fresh iterator per range means every range rescans the indices from the first
                // one.
                val iterator = indices.iterator()
                // Each index is compared after subtracting the shifts already counted. With
                // indices [2, 5] and start 4: 2 - 0 <= 4 gives 1, then 5 - 1 <= 4 gives 2, so the
                // range moves right by 2. Counting stops at the first index that fails, so the
                // indices must be ascending.
                while (iterator.hasNext() && iterator.next() - shiftCount <= start) {
                    shiftCount++
                }
                range.start = range.start + shiftCount
                range.end = range.end + shiftCount
            }
        }
    }

    /**
     * Adjusts start/end positions of the ranges for the removed [deletionRegions] ({start, end} pairs).
     */
    fun adjustRanges(ranges: ArrayList<FlavorMatch>?, deletionRegions: ArrayList<IntArray>) {
        if (ranges == null || deletionRegions.isEmpty()) return
        val numDeletions = deletionRegions.size
        // totalDeleted carries over from one range to the next, so both the ranges and the regions
        // must be sorted ascending.
        var totalDeleted = 0
        var deletionIndex = 0
        for (range in ranges) {
            var deletedInside = 0
            // nextIndex marks the first region not yet folded into totalDeleted. Resetting
            // deletionIndex to it after each range avoids double-counting earlier regions while
            // still rescanning regions that fell inside or after the range.
            var nextIndex = deletionIndex
            while (deletionIndex < numDeletions) {
                val region = deletionRegions[deletionIndex]
                val regionStart = region[0]
                val regionEnd = region[1]
                val length = regionEnd - regionStart
                // A region ending before the start shifts the whole range, and one ending before
                // the end only shrinks it. Regions ending at or after range.end are ignored for
                // this range.
                if (regionEnd < range.start) {
                    totalDeleted += length
                    nextIndex++
                } else if (regionEnd < range.end) {
                    deletedInside += length
                }
                deletionIndex++
            }
            val shift = deletedInside + totalDeleted
            // Example: regions (1,3) and (6,8) with range (5,10) give totalDeleted 2 and
            // deletedInside 2, so the range becomes (3,6). A next range (12,15) then counts both
            // regions, totalDeleted 4, and becomes (8,11).
            range.start = range.start - totalDeleted
            range.end -= shift
            deletionIndex = nextIndex
        }
    }

    /**
     * The block never resumes, so this ends only by throwing when the calling coroutine is
     * cancelled.
     */
    suspend fun suspendUntilResumed(): Nothing = suspendCancellableCoroutine<Nothing> {}

    suspend fun delayCoroutine(timeMillis: Long) {
        // Non-positive delays return without suspending. Long.MAX_VALUE is routed to
        // suspendUntilResumed, which waits only for cancellation.
        if (timeMillis <= 0) return
        if (timeMillis == Long.MAX_VALUE) suspendUntilResumed() else delay(timeMillis)
    }

    /**
     * Every bit of source must be present, so a two-bit source matches only when both bits are
     * set, and source 0 always matches.
     */
    fun hasSource(event: MotionEvent, source: Int): Boolean =
        (event.source and source) == source

    /**
     * Joining in order resumes once the last job finishes. join returns normally for failed or
     * cancelled jobs.
     */
    suspend fun forEachSuspending(jobs: List<Job>) {
        for (job in jobs) {
            job.join()
        }
    }

    /** Folds a 14-limb value into 7 limbs using the multiplier 6803. */
    fun reduce(z: IntArray, zz: IntArray) {
        // Each high limb z[7+i] is added as 6803 times itself at limb i plus itself at limb i+1.
        // Carries travel in the upper 32 bits of each Long.
        val multiplier = 6803L and 0xffffffffL
        val z7 = z[7].toLong() and 0xffffffffL
        val c0 = multiplier * z7 + (z[0].toLong() and 0xffffffffL) + 0L
        val r0 = c0.toInt()
        zz[0] = r0
        val z8 = z[8].toLong() and 0xffffffffL
        val c1 = multiplier * z8 + z7 + (z[1].toLong() and 0xffffffffL) + (c0 ushr 32)
        val r1 = c1.toInt()
        zz[1] = r1
        val z9 = z[9].toLong() and 0xffffffffL
        val c2 = multiplier * z9 + z8 + (z[2].toLong() and 0xffffffffL) + (c1 ushr 32)
        val r2 = c2.toInt()
        zz[2] = r2
        val z10 = z[10].toLong() and 0xffffffffL
        val c3 = multiplier * z10 + z9 + (z[3].toLong() and 0xffffffffL) + (c2 ushr 32)
        val r3 = c3.toInt()
        zz[3] = r3
        val z11 = z[11].toLong() and 0xffffffffL
        val c4 = multiplier * z11 + z10 + (z[4].toLong() and 0xffffffffL) + (c3 ushr 32)
        zz[4] = c4.toInt()
        val z12 = z[12].toLong() and 0xffffffffL
        val c5 = multiplier * z12 + z11 + (z[5].toLong() and 0xffffffffL) + (c4 ushr 32)
        zz[5] = c5.toInt()
        val z13 = z[13].toLong() and 0xffffffffL
        val c6 = multiplier * z13 + z12 + (z[6].toLong() and 0xffffffffL) + (c5 ushr 32)
        zz[6] = c6.toInt()
        // top can exceed 32 bits, so it is split into topLow and topHigh and folded a second time
        // with the same weights.
        val top = (c6 ushr 32) + z13
        val topLow = top and 0xffffffffL
        val d0 = multiplier * topLow + (r0.toLong() and 0xffffffffL) + 0L
        zz[0] = d0.toInt()
        val topHigh = top ushr 32
        val d1 = multiplier * topHigh + topLow + (r1.toLong() and 0xffffffffL) + (d0 ushr 32)
        zz[1] = d1.toInt()
        val d2 = topHigh + (r2.toLong() and 0xffffffffL) + (d1 ushr 32)
        zz[2] = d2.toInt()
        val d3 = (d2 ushr 32) + (r3.toLong() and 0xffffffffL)
        zz[3] = d3.toInt()
        // A carry out of limb 3 ripples upward through incAt. On 224-bit overflow, or a result
        // still at or above PRIME_224, add33To subtracts the modulus once. zz[6] == -1 is a cheap
        // pre-check, because -1 is PRIME_224's top limb.
        if ((if (d3 ushr 32 == 0L) 0 else org.bouncycastle.math.raw.Nat.incAt(7, zz, 4)) != 0 ||
            zz[6] == -1 && org.bouncycastle.math.raw.Nat224.gte(zz, PRIME_224)
        ) {
            org.bouncycastle.math.raw.Nat.add33To(7, 6803, zz)
        }
    }

    /** Adds y * 6803 (with carry) into the 7-limb value and reduces it. */
    fun mulSmall(x: IntArray, y: Int) {
        if (y != 0) {
            val yu = y.toLong() and 0xffffffffL
            // y is folded as y * 6803 at limb 0 plus y at limb 1, the same weight reduce uses; y
            // == 0 skips to the final comparison.
            val c0 = (6803L and 0xffffffffL) * yu + (x[0].toLong() and 0xffffffffL) + 0L
            x[0] = c0.toInt()
            val c1 = yu + (x[1].toLong() and 0xffffffffL) + (c0 ushr 32)
            x[1] = c1.toInt()
            val c2 = (c1 ushr 32) + (0xffffffffL and x[2].toLong())
            x[2] = c2.toInt()
            if ((if (c2 ushr 32 != 0L) org.bouncycastle.math.raw.Nat.incAt(7, x, 3) else 0) != 0) {
                org.bouncycastle.math.raw.Nat.add33To(7, 6803, x)
                return
            }
        }
        if (x[6] != -1 || !org.bouncycastle.math.raw.Nat224.gte(x, PRIME_224)) {
            return
        }
        org.bouncycastle.math.raw.Nat.add33To(7, 6803, x)
    }

    @Composable
    fun <T : Any> rememberSaveable(
        vararg inputs: Any?,
        saver: Saver<T, out Any> = autoSaver(),
        init: () -> T
    ): T {
        // The key comes from the composition position, so separate call sites save and restore
        // independently.
        val key = currentCompositeKeyHash.toString(36)
        @Suppress("UNCHECKED_CAST")
        val restoreSaver = saver as Saver<T, Any>
        val registry = LocalSaveableStateRegistry.current
        val value = remember(*inputs) {
            // consumeRestored hands out a saved value once. If the inputs later change, the block
            // re-runs and falls back to init().
            val restored = registry?.consumeRestored(key)?.let { restoreSaver.restore(it) }
            restored ?: init()
        }
        // Without a registry, the value survives only recomposition.
        if (registry != null) {
            // The provider reads the latest saver and value through these states, so only a new
            // registry or key re-registers it.
            val saverState = rememberUpdatedState(restoreSaver)
            val valueState = rememberUpdatedState(value)
            DisposableEffect(registry, key) {
                val entry = registry.registerProvider(key) {
                    with(saverState.value) {
                        SaverScope { registry.canBeSaved(it) }.save(valueState.value)
                    }
                }
                // Unregistering on dispose leaves no stale provider under this key.
                onDispose { entry.unregister() }
            }
        }
        return value
    }

    /** Subtracts y from x into z; on borrow, corrects z by the 256-bit modulus. */
    fun subtract256(x: IntArray, y: IntArray, z: IntArray) {
        // A borrow means z wrapped by 2^256. Removing 2^256 - PRIME_256 (adjustments of -1, +1, -1
        // and -1 at limbs 0, 2, 3 and 7) leaves x - y + PRIME_256.
        if (org.bouncycastle.math.raw.Nat256.sub(x, y, z) != 0) {
            // shr rather than ushr makes a borrow propagate as -1 into the next limb.
            val c0 = (z[0].toLong() and 0xffffffffL) - 1L
            z[0] = c0.toInt()
            var carry = c0 shr 32
            if (carry != 0L) {
                val c1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                carry = c1 shr 32
            }
            val c2 = (z[2].toLong() and 0xffffffffL) + 1L + carry
            z[2] = c2.toInt()
            val c3 = (z[3].toLong() and 0xffffffffL) - 1L + (c2 shr 32)
            z[3] = c3.toInt()
            var carryHigh = c3 shr 32
            if (carryHigh != 0L) {
                val c4 = carryHigh + (z[4].toLong() and 0xffffffffL)
                z[4] = c4.toInt()
                val c5 = (c4 shr 32) + (z[5].toLong() and 0xffffffffL)
                z[5] = c5.toInt()
                val c6 = (c5 shr 32) + (z[6].toLong() and 0xffffffffL)
                z[6] = c6.toInt()
                carryHigh = c6 shr 32
            }
            z[7] = ((0xffffffffL and z[7].toLong()) - 1L + carryHigh).toInt()
        }
    }

    /**
     * Gson gets a new, empty, naturally ordered TreeSet per value, so inserting non-Comparable
     * elements throws.
     */
    override fun construct(): Any = TreeSet<Any>()

    /** Adds the 256-bit modulus complement to the 8-limb value in place. */
    fun addSmall(x: IntArray) {
        // Adding 2^256 - PRIME_256 and dropping the carry out of limb 7 subtracts PRIME_256 modulo
        // 2^256.
        val c0 = (x[0].toLong() and 0xffffffffL) + 1L
        x[0] = c0.toInt()
        var carry = c0 shr 32
        if (carry != 0L) {
            val c1 = carry + (x[1].toLong() and 0xffffffffL)
            x[1] = c1.toInt()
            carry = c1 shr 32
        }
        val c2 = (x[2].toLong() and 0xffffffffL) - 1L + carry
        x[2] = c2.toInt()
        val c3 = (x[3].toLong() and 0xffffffffL) + 1L + (c2 shr 32)
        x[3] = c3.toInt()
        var carryHigh = c3 shr 32
        if (carryHigh != 0L) {
            val c4 = carryHigh + (x[4].toLong() and 0xffffffffL)
            x[4] = c4.toInt()
            val c5 = (c4 shr 32) + (x[5].toLong() and 0xffffffffL)
            x[5] = c5.toInt()
            val c6 = (c5 shr 32) + (x[6].toLong() and 0xffffffffL)
            x[6] = c6.toInt()
            carryHigh = c6 shr 32
        }
        x[7] = ((0xffffffffL and x[7].toLong()) + 1L + carryHigh).toInt()
    }

    /** Clamps [value] to the range 0..255 without branching. */
    fun clampToByte(value: Int): Int {
        // For negative values, value shr 31 is -1 and its inverse masks the value to 0. Traces: -5
        // gives 0; 100 gives offset -155 and returns 100; 300 gives offset 45, which is masked to
        // 0, so it returns 255.
        val offset = (value and (value shr 31).inv()) - 255
        return (offset and (offset shr 31)) + 255
    }

    fun multiply256(x: IntArray, y: IntArray, z: IntArray) {
        // The full product goes into its own buffer, so z may be the same array as x or y.
        val product = IntArray(16)
        org.bouncycastle.math.raw.Nat256.mul(x, y, product)
        reduce256(product, z)
    }

    fun multiply224(x: IntArray, y: IntArray, z: IntArray) {
        val product = IntArray(14)
        org.bouncycastle.math.raw.Nat224.mul(x, y, product)
        reduce(product, z)
    }

    /** Folds a 16-limb value into 8 limbs modulo the 256-bit modulus. */
    fun reduce256(xx: IntArray, z: IntArray) {
        val x8 = xx[8].toLong() and 0xffffffffL
        val x9 = xx[9].toLong() and 0xffffffffL
        val x10 = xx[10].toLong() and 0xffffffffL
        val x11 = xx[11].toLong() and 0xffffffffL
        val x12 = xx[12].toLong() and 0xffffffffL
        val x13 = xx[13].toLong() and 0xffffffffL
        val x14 = xx[14].toLong() and 0xffffffffL
        val x15 = xx[15].toLong() and 0xffffffffL
        // The high limbs are combined into signed sums, and some are subtracted, so running totals
        // can go negative and borrows use shr.
        val t0 = x10 + x11
        val t1 = x13 + x14
        val t2 = t1 + (x15 shl 1)
        val t3 = x8 + x9 + t1
        val t4 = t0 + (x12 + x15) + t3
        val c0 = (xx[0].toLong() and 0xffffffffL) + t4 + x13 + x14 + x15 + 0L
        z[0] = c0.toInt()
        val c1 = (xx[1].toLong() and 0xffffffffL) + t4 - x8 + x14 + x15 + (c0 shr 32)
        z[1] = c1.toInt()
        val c2 = (xx[2].toLong() and 0xffffffffL) - t3 + (c1 shr 32)
        z[2] = c2.toInt()
        val c3 = (xx[3].toLong() and 0xffffffffL) + t4 - x9 - x10 + x13 + (c2 shr 32)
        z[3] = c3.toInt()
        val c4 = (xx[4].toLong() and 0xffffffffL) + t4 - t0 - x8 + x14 + (c3 shr 32)
        z[4] = c4.toInt()
        val c5 = (xx[5].toLong() and 0xffffffffL) + t2 + x10 + (c4 shr 32)
        z[5] = c5.toInt()
        val c6 = (xx[6].toLong() and 0xffffffffL) + x11 + x14 + x15 + (c5 shr 32)
        z[6] = c6.toInt()
        val c7 = (0xffffffffL and xx[7].toLong()) + t4 + t2 + x12 + (c6 shr 32)
        z[7] = c7.toInt()
        // Anything spilling past limb 7 is a small word that reduceWord256 folds once more.
        reduceWord256(z, (c7 shr 32).toInt())
    }

    /** Folds the overflow word [x] back into the 8-limb value and reduces it. */
    fun reduceWord256(z: IntArray, x: Int) {
        val carry: Long
        if (x != 0) {
            // x counts units of 2^256, each congruent to 2^256 - PRIME_256, so it is added at
            // limbs 0, 3 and 7 and subtracted at limb 2.
            val xu = x.toLong() and 0xffffffffL
            val c0 = (z[0].toLong() and 0xffffffffL) + xu + 0L
            z[0] = c0.toInt()
            var low = c0 shr 32
            if (low != 0L) {
                val c1 = low + (z[1].toLong() and 0xffffffffL)
                z[1] = c1.toInt()
                low = c1 shr 32
            }
            val c2 = (z[2].toLong() and 0xffffffffL) - xu + low
            z[2] = c2.toInt()
            val c3 = (z[3].toLong() and 0xffffffffL) + xu + (c2 shr 32)
            z[3] = c3.toInt()
            var high = c3 shr 32
            if (high != 0L) {
                val c4 = high + (z[4].toLong() and 0xffffffffL)
                z[4] = c4.toInt()
                val c5 = (c4 shr 32) + (z[5].toLong() and 0xffffffffL)
                z[5] = c5.toInt()
                val c6 = (c5 shr 32) + (z[6].toLong() and 0xffffffffL)
                z[6] = c6.toInt()
                high = c6 shr 32
            }
            val c7 = (0xffffffffL and z[7].toLong()) + xu + high
            z[7] = c7.toInt()
            carry = c7 shr 32
        } else {
            carry = 0L
        }
        // z[7] ushr 1 reaches Int.MAX_VALUE only when the unsigned top limb is 0xFFFFFFFE or
        // 0xFFFFFFFF, which matches PRIME_256's top limb. So the full gte comparison runs only for
        // values that could reach the modulus.
        if (carry != 0L || (z[7] ushr 1) >= Int.MAX_VALUE && org.bouncycastle.math.raw.Nat256.gte(z, PRIME_256)) {
            addSmall(z)
        }
    }

    fun square256(x: IntArray, z: IntArray) {
        val product = IntArray(16)
        org.bouncycastle.math.raw.Nat256.square(x, product)
        reduce256(product, z)
    }

    fun square224(x: IntArray, z: IntArray) {
        val product = IntArray(14)
        org.bouncycastle.math.raw.Nat224.square(x, product)
        reduce(product, z)
    }

    fun squareRepeated256(n: Int, x: IntArray, z: IntArray) {
        // n = 3 yields x^8, reduced. An n of 0 or less still squares once, because the count is
        // tested only after the first reduce.
        var count = n
        val product = IntArray(16)
        org.bouncycastle.math.raw.Nat256.square(x, product)
        while (true) {
            reduce256(product, z)
            if (--count <= 0) {
                return
            }
            org.bouncycastle.math.raw.Nat256.square(z, product)
        }
    }

    fun squareRepeated224(n: Int, x: IntArray, z: IntArray) {
        var count = n
        val product = IntArray(14)
        org.bouncycastle.math.raw.Nat224.square(x, product)
        while (true) {
            reduce(product, z)
            if (--count <= 0) {
                return
            }
            org.bouncycastle.math.raw.Nat224.square(z, product)
        }
    }

    fun subtract224(x: IntArray, y: IntArray, z: IntArray) {
        if (org.bouncycastle.math.raw.Nat224.sub(x, y, z) != 0) {
            // z has wrapped by 2^224, so removing 2^32 + 6803 adds PRIME_224 back.
            org.bouncycastle.math.raw.Nat.sub33From(7, 6803, z)
        }
    }

    /**
     * Only 0 to 3 have names; any other int, including negatives, maps to "Invalid".
     */
    fun modeName(mode: Int): String = when (mode) {
        0 -> "None"
        1 -> "Characters"
        2 -> "Words"
        3 -> "Sentences"
        else -> "Invalid"
    }
}
