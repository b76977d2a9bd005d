/*
 * Static helpers grouped in the companion object of a class that also acts as a Gson
 * ObjectConstructor producing empty ArrayLists. The helpers cover string work (bracket mirroring,
 * extending a 15-character ID to 18, edit distance), 4x4 column-major float matrices applied to
 * Compose geometry, coroutine and Result wrappers, requested-count arithmetic on AtomicLong,
 * read-only collection wrappers, placeholder lists, a connectivity check and a QR mask run
 * penalty. The only shared state is the connectivityManager field, which isNetworkConnected fills
 * on first use. transformRect depends on transformPoint; every other helper stands alone.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.MutableRect
import com.google.zxing.qrcode.encoder.ByteMatrix
import codes.FieldTypeCodes
import com.google.gson.internal.ObjectConstructor
import com.soltator.CoreApplication
import app.cases.FormField
import app.cases.FormGroup
import app.cases.LabelValue
import android.text.TextUtils
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.max
import kotlin.math.min

class CompatUtils: ObjectConstructor<Any> {




    /**
     * Each call returns a new, empty, mutable ArrayList, whatever type the caller asked to
     * construct.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }






    companion object {
        /**
         * Filled by isNetworkConnected on first use; it is public and mutable, so a value set from
         * outside is used as is.
         */
        @JvmField
        var connectivityManager: ConnectivityManager? = null

        /**
         * The four shared instances behave the same; each construct call still returns its own
         * list.
         */
        @JvmField
        val componentFactory =CompatUtils()
        @JvmField
        val listFactory =CompatUtils ()
        @JvmField
        val collectionFactory =CompatUtils ()
        @JvmField
        val loggerSink =CompatUtils()

        @JvmStatic
        fun swapBrackets(s: String): String {
            // The replaces run first so that, after the character flip below, a bracket followed
            // by a backslash ends up as the backslash followed by the same bracket: "a[\b" becomes
            // "a\]b", then "a\[b". Unescaped brackets are simply mirrored, so "[x]" becomes "]x[".
            return s.trim()
                .replace("[\\", "\\]")
                .replace("]\\", "\\[")
                .replace("{\\", "\\}")
                .replace("}\\", "\\{")
                .map {
                    when (it) {
                        '[' -> {
                            ']'
                        }
                        ']' -> {
                            '['
                        }
                        '{' -> {
                            '}'
                        }
                        '}' -> {
                            '{'
                        }
                        else -> {
                            it
                        }
                    }
                }.joinToString("")
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // Identity covers two nulls; equals is only reached when a is non-null.
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun toEighteenCharId(salesforceId: String): String {
            // An 18-character input is returned unchanged without being checked.
            if (salesforceId.length == 18) {
                return salesforceId
            }
            if (salesforceId.length != 15) {
                throw IllegalArgumentException(
                    "salesforceId must be 15 characters in length to be converted to 18 characters."
                )
            }
            var pos: Int
            var suffix = ""
            // Each of the three 5-character chunks yields one suffix character. Bit j is set when
            // character j is an uppercase letter. For example, "aBcDe" sets bits 1 and 3, giving
            // 10 and so 'K', while "ABCDE" gives 31 and so '5'.
            for (i in 0..2) {
                pos = 0
                for (j in 0..4) {
                    val sub = salesforceId.substring(i * 5 + j, i * 5 + j + 1)
                    // Comparing one-character strings means only ASCII A to Z set a bit; digits
                    // and lowercase letters leave it clear.
                    if ("A" <= sub && sub <= "Z") {
                        pos += 1 shl j
                    }
                }
                suffix += if (pos <= 25) "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(
                    pos,
                    pos + 1
                ) else "012345".substring(pos - 26, pos - 26 + 1)
            }
            return salesforceId + suffix
        }

        @JvmStatic
        fun levenshteinDistance(s: String, t: String): Int {
            // Two-row dynamic programming keeps memory at O(|t|). For example, with "ab" and "b",
            // the first row becomes [1,1], then the match on 'b' takes v0[0]+0 = 1, so the result
            // is 1.
            if (s == t) return 0 // If strings are equal, distance is 0

            // Distance cases when one string is empty
            if (s == "") return t.length
            if (t == "") return s.length

            val v0 = IntArray(t.length + 1) { it } // Initialize first row
            val v1 = IntArray(t.length + 1)

            for (i in s.indices) {
                v1[0] = i + 1 // First element of the current row is the index of 's'
                for (j in t.indices) {
                    // Calculate the cost of substitution (0 if the characters are the same)
                    val cost = if (s[i] == t[j]) 0 else 1
                    // Minimum of Deletion, Insertion, and Substitution
                    v1[j + 1] = min(v1[j] + 1, min(v0[j + 1] + 1, v0[j] + cost))
                }
                // Copy v1 (current row) to v0 (previous row) for the next iteration
                for (j in v0.indices) {
                    v0[j] = v1[j]
                }
            }

            // v1 is valid here because s is non-empty, so the loop ran at least once.
            return v1[t.length] // Return the last value in the last row
        }

        // Applies a translation by (x, y, 0) to the 4x4 column-major matrix in place
        @JvmStatic
        fun translate(m: FloatArray, x: Float, y: Float) {
            // Only column 3 changes; it becomes M times (x, y, 0, 1). The result is M·T, so the
            // shift happens in the matrix's local space before M's existing transform.
            val tx = m[0] * x + m[4] * y + m[8] * 0.0f + m[12]
            val ty = m[1] * x + m[5] * y + m[9] * 0.0f + m[13]
            val tz = m[2] * x + m[6] * y + m[10] * 0.0f + m[14]
            val tw = m[3] * x + m[7] * y + m[11] * 0.0f + m[15]
            m[12] = tx
            m[13] = ty
            m[14] = tz
            m[15] = tw
        }

        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: Continuation<Any?>, block: suspend Any?.() -> Any?): Continuation<Unit> =
            block.createCoroutineUnintercepted(receiver, completion)

        @JvmStatic
        fun <T> failure(exception: Throwable): Result<T> {


            return Result.failure(exception)
        }

        @JvmStatic
        fun throwOnFailure(result: Result<Any?>) {
            // A successful result is ignored; a failed one rethrows its stored exception.
            result.exceptionOrNull()?.let { throw it }
        }

        @JvmStatic
        fun <T> unmodifiableOrEmpty(list: List<T>?): List<T> {
            // Null maps to the shared empty list. Otherwise the result is a read-only view, so
            // later changes to the backing list still show through it.
            return if (list == null) {
                Collections.emptyList()
            } else {
                Collections.unmodifiableList(list)
            }

        }

        @JvmStatic
        fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> {
            return Collections.singletonMap(pair.component1(), pair.component2())
        }

        @JvmStatic
        fun <K, V> firstEntryAsMap(input: Map<out K, V>): Map<K,V>  {


            // Throws NoSuchElementException on an empty map; "first" means the map's own iteration
            // order.
            val e =  input.entries.iterator().next()
            return  Collections.singletonMap(e.key, e.value)
        }

        // Adds n to requested, saturating at Long.MAX_VALUE
        @JvmStatic
        fun addRequested(requested: AtomicLong, n: Long) {
            // CAS loop; it retries whenever another thread changed the value in between.
            // Long.MAX_VALUE marks an unbounded request and is left alone. On overflow, for
            // example MAX_VALUE-1 plus 5, the sum wraps negative and is clamped to MAX_VALUE.
            var r: Long
            var u: Long
            do {
                r = requested.get()
                if (r == Long.MAX_VALUE) {
                    return
                }
                u = r + n
                if (u < 0) {
                    u = Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(r, u))
        }

        @JvmStatic
        fun subtractRequested(
            requested: AtomicLong,
            producedCount: Long
        ) {
            // Unbounded (MAX_VALUE) stays put. Underflow, for example 3 minus 5 giving -2, is
            // reported to the RxJava error handler and clamped to 0.
            var r: Long
            var u: Long
            do {
                r = requested.get()
                if (r == Long.MAX_VALUE) {
                    return
                }
                u = r - producedCount
                if (u < 0) {
                    io.reactivex.plugins.RxJavaPlugins.onError(IllegalStateException("More produced than requested: $u"))
                    u = 0
                }
            } while (!requested.compareAndSet(r, u))
        }

        @JvmStatic
        fun appendValue(
            buffer: java.lang.StringBuilder,
            arg: Any?,
            transform: ((Any?) -> CharSequence)?
        ): Unit {
            // A supplied transform always wins. A null arg matches the nullable CharSequence
            // branch and is appended as "null".
            when {
                transform != null -> buffer.append(transform(arg))
                arg is CharSequence? -> buffer.append(arg)
                arg is Char -> buffer.append(arg)
                else -> buffer.append(arg.toString())
            }
        }

        @JvmStatic
        fun appendPlaceholders(sb: java.lang.StringBuilder, insertCount: Int) {
           // For example, 3 gives "?,?,?"; zero or a negative count appends nothing.
           for (i in 0 until insertCount) {
                sb.append("?")
                if (i < insertCount - 1)
                    sb.append(",")
            }
        }

        @JvmStatic
        fun isNetworkConnected(): Boolean {
            // The service is looked up from the application instance only while the cache is null.
            // A missing service or no active network both yield false.
            if (connectivityManager == null) {
                connectivityManager = CoreApplication.instance
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            }
            val manager = connectivityManager
            if (manager != null) {
                val activeNetworkInfo: NetworkInfo? = manager.getActiveNetworkInfo()
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnected()
                }
            }
            return false
        }

        @JvmStatic
        fun intercept(continuation: Continuation<Any?>): Continuation<Any?> {
            // Wraps the continuation with the interceptor from its context, if there is one, so
            // resumption goes through that dispatcher.
            return continuation.intercepted()
        }



        @JvmStatic
        fun newCapacity(i: Int): Int =
            when {
                // Sizes a hash table so i entries stay under a 0.75 load factor. For example, 12
                // gives 16+1 = 17. Negatives pass through, 0 to 2 get one extra slot, and values
                // at 2^30 or above give Int.MAX_VALUE.
                i < 0 -> i
                i in (0..2) -> i + 1
                i in (3 until (1 shl 30)) -> (i / 0.75F + 1.0F).toInt()
                else -> Int.MAX_VALUE
            }

        @JvmStatic
        fun setIdentity(m: FloatArray) {
            // Index i + j*4 is column-major, producing the same layout as identityMatrix; m needs
            // at least 16 elements.
            var i = 0
            while (i < 4) {
                var j = 0
                while (j < 4) {
                    m[i + j * 4] = if (i == j) 1.0f else 0.0f
                    j++
                }
                i++
            }
        }

        @JvmStatic
        fun identityMatrix(): FloatArray {
            // A fresh array is returned each call, so callers may modify it.
            return floatArrayOf(
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        }


        // Maps a point through the matrix with perspective divide
        @JvmStatic
        fun transformPoint(m: FloatArray, a: Offset): Offset {
            val cx = a.x
            val cy = a.y

            // w is computed with z taken as 0. When w is 0 the reciprocal is infinite, and denom
            // becomes 0 so the point collapses to the origin instead of Inf or NaN. With the
            // identity matrix w is 1 and the point is unchanged.
            val denom = (1f / (cx * m[3] + cy * m[7] + m[15])).let { result ->
                return@let when {
                    ((result == Float.NEGATIVE_INFINITY) || (result == Float.POSITIVE_INFINITY) || result.isNaN()) -> 0F
                    else -> result
                }
            }

            val x = (cx * m[0] + cy * m[4] + m[12]) * denom
            val y = (cx * m[1] + cy * m[5] + m[13]) * denom

            return Offset(x, y);

        }

        // Replaces the rect with the axis-aligned bounds of its four mapped corners
        @JvmStatic
        fun transformRect(m: FloatArray, rect: MutableRect) {
            // All four corners are mapped because rotation or perspective can move any corner to
            // an extreme.
            val topLeft = transformPoint(m, Offset(rect.left, rect.top))

            val bottomLeft =transformPoint(m, Offset(rect.left, rect.bottom))

            val topRight =transformPoint(m, Offset(rect.right, rect.top))

            val bottomRight =transformPoint(
                m,
                Offset(rect.right, rect.bottom))

            rect.apply {
                // Each side takes the min or max over all four mapped corners.
                left = min(topLeft.x, topRight.x).coerceAtMost(min(bottomLeft.x, bottomRight.x))
                top = min(topLeft.y, topRight.y).coerceAtMost(min(bottomLeft.y, bottomRight.y))
                right = max(topRight.x, topLeft.x).coerceAtLeast(max(bottomLeft.x, bottomRight.x))
                bottom = max(topRight.y, topLeft.y).coerceAtLeast(max(bottomLeft.y, bottomRight.y))
            }
        }

        // Sums the penalty for runs of five or more equal cells along rows or columns
        @JvmStatic
        fun calculateRunPenalty(matrix: ByteMatrix, isHorizontal: Boolean): Int {
            // Runs of n ≥ 5 equal cells cost 3 + (n - 5), so a run of 7 adds 5.
            var penalties = 0
            val lb = if (isHorizontal) matrix.height else matrix.width
            val la = if (isHorizontal) matrix.width else matrix.height

            matrix.array.apply {
                for (row in 0 until lb) {
                    var count = 0
                    // -1 differs from any cell value here, so the first cell starts a run without
                    // scoring.
                    var lastColor: Byte = (-1).toByte()
                    for (column in 0 until la) {
                        // The array is indexed [y][x], so the horizontal case scans rows and the
                        // other case scans columns.
                        val color = if (isHorizontal) this[row][column] else this[column][row]
                        if (color == lastColor) {
                            count++
                        } else {
                            if (count >= 5) penalties += 3 + count - 5
                            count = 1
                            lastColor = color
                        }
                    }
                    // A run that reaches the end of the line is scored here, after the inner loop.
                    if (count >= 5) {
                        penalties += 3 + count - 5
                    }
                }
            }
            return penalties
        }



    }


}
