package app.graphics.core

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.compose.ui.graphics.vector.PathNode
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.location.zzbe
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Several list and map roles share one class. `kind` picks the container, and each method casts
 * `target` to the type its role needs, so a wrong pairing fails with
 * ClassCastException.
 */
class TaskDispatcher private constructor(val kind: Int) {
    var target: Any? = null
    constructor(kind: Int, target: Any?) : this(kind) {
        this.target = target
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Picks the container by kind: 1 gives a HashMap, 14 a
     * HashSet, 19 null, and any other kind an ArrayList.
     */
    constructor(kind: Int, unused: Int) : this(kind) {
        this.target = when (kind) {
            1 -> HashMap<Any?, Any?>()               // Java HashMap
            14 -> HashSet<Any?>()                    // Java HashSet
            19 -> null                               // leave null
            else -> ArrayList<Any?>()                // default ArrayList
        }
    }

    fun addItem(f: PathNode) {
        (target as MutableList<PathNode>).add(f)
    }
    fun getItems(): Set<*>{
        // Throws unless called on the main looper's thread, so the set is read only from the UI
        // thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("Can't remove an activity when not on the UI thread")
        }
        return Collections.unmodifiableSet(target as Set<*>)
    }
    /**
     * Returns NaN when the outer key or inner key is absent, its value is null, or the array is
     * empty; otherwise returns the first element.
     */
    fun getFloatValue(key: String, took: Any?): Float {
        val data = target as HashMap<*,*>
        if (!data.containsKey(took)) return Float.NaN
        val map = data[took] as HashMap<*,*>? ?: return Float.NaN
        if (!map.containsKey(key)) return Float.NaN
        val value = map[key] as FloatArray? ?: return Float.NaN
        return if (value.isEmpty()) return Float.NaN else value[0]
    }
    fun addQuadSegment(x1: Float, y1: Float, x2: Float, y2: Float) {
        addItem(
            PathNode.QuadTo(x1, y1, x2, y2)
        )
    }
}
