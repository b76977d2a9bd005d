package app.graphics.core

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.preference.b_2
import az.Sealed
import b3.LooperCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.location.zzbe
import com.google.android.gms.internal.wallet.zzac
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.wallet.PaymentCardRecognitionIntentRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import j0.LocationSettingsCallback
import ja.Provider
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import app.util.ResultSource
import app.util.ResultWrapper
import oz.KeyBase
import oz.X448Key
import oz.X448PublicKey
import pc.Registrar
import ra.ValueProvider
import ra.ValueSource
import xw.Callback
import y7.ClientConnectionState
import y7.ConnectionCallbacks
import y7.RemoteCall

/**
 * Several unrelated roles share one class. `kind` picks the branch in accept and provide, and each
 * method casts `target` to the type its role needs, so a wrong pairing fails with
 * ClassCastException.
 */
class TaskDispatcher private constructor(val kind: Int) : ConnectionCallbacks, RemoteCall<Any?, Any?>, Provider<Any?>, ValueSource<Any?>, Continuation, Sealed {
    var target: Any? = null
    constructor(kind: Int, activity: androidx.fragment.app.l_2) : this(kind)
    constructor(kind: Int, target: Any?) : this(kind) {
        this.target = target
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    constructor(context: Context) : this(13){
        this.target = com.lapism.searchview.d_2(context)
    }

    /**
     * Picks the container by kind: 1 gives a HashMap, 3 a LooperCompat on the main looper, 14 a
     * HashSet, 19 null, and any other kind an ArrayList.
     */
    constructor(kind: Int, unused: Int) : this(kind) {
        this.target = when (kind) {
            1 -> HashMap<Any?, Any?>()               // Java HashMap
            3 -> LooperCompat.create(Looper.getMainLooper())  // bound to the main looper
            14 -> HashSet<Any?>()                    // Java HashSet
            19 -> null                               // leave null
            else -> ArrayList<Any?>()                // default ArrayList
        }
    }
    constructor(callback: Callback) : this(18) {
        this.target = callback
    }

    override fun accept(
        t: Any?,
        u: Any?
    ) {
        // Kind 5 sends a location settings request; every other kind is treated as a payment card
        // recognition request.
        when (kind) {
            5 -> {
                val request = target as LocationSettingsRequest
                val client = t as zzbe
                val completion = u as TaskCompletionSource<Any?>
                client.zzr(request, LocationSettingsCallback(completion), null)
            }else -> {
            val request = target as PaymentCardRecognitionIntentRequest
            val client = t as zzac
            val completion = u as TaskCompletionSource<Any?>
                client.zzr(request, completion)
            }
        }
    }

    /**
     * The success result and the state update happen under stateLock, so readers never see one
     * without the other.
     */
    override fun onConnected(bundle: Bundle?) {
        (target as ClientConnectionState).stateLock.lock()
        try {
            (target as ClientConnectionState).connectionResult = ConnectionResult.RESULT_SUCCESS
            ClientConnectionState.updateState((target as ClientConnectionState))
        } finally {
            (target as ClientConnectionState).stateLock.unlock()
        }
    }
    fun addItem(f: PathSegment) {
        (target as MutableList<PathSegment>).add(f)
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
     * Toggles `suspended`. A first call sets it and tells the listener. A call while already
     * suspended clears it and goes through notifySuspended instead.
     */
    override fun onConnectionSuspended(cause: Int, flag: Boolean) {
        (target as ClientConnectionState).stateLock.lock()
        try {
            val state = target as ClientConnectionState
            val wasSuspended = state.suspended
            if (wasSuspended) {
                state.suspended = false
                ClientConnectionState.notifySuspended(target as ClientConnectionState, cause, flag)
            } else {
                state.suspended = true
                state.listener.onConnectionSuspended(cause)
            }
        } finally {
            (target as ClientConnectionState).stateLock.unlock()
        }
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

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        (target as ClientConnectionState).stateLock.lock()
        try {
            (target as ClientConnectionState).connectionResult = connectionResult
            ClientConnectionState.updateState((target as ClientConnectionState))
        } finally {
            (target as ClientConnectionState).stateLock.unlock()
        }
    }
    fun addQuadSegment(x1: Float, y1: Float, x2: Float, y2: Float) {
        addItem(
            PathSegment.Quad(x1, y1, x2, y2)
        )
    }
    /**
     * Writes a 56-byte shared secret into `array` from `arrayOffset`, using the X448 private key
     * set by setKey.
     */
    override fun computeSharedSecret(pk: KeyBase, array: ByteArray, arrayOffset: Int) {
        val privateKey = target as X448Key
        val publicKey = pk as X448PublicKey
        val point = ByteArray(56)
        System.arraycopy(publicKey.data, 0, point, 0, 56)
        val scalarBytes = privateKey.data
        // Little-endian scalar words, clamped
        val scalar = IntArray(14)
        for (word in 0 until 14) {
            val off = word * 4
            // Reads 56 bytes as 14 little-endian 32-bit words. The top byte needs no mask because
            // its sign bits shift out past bit 31.
            scalar[word] = (scalarBytes[off].toInt() and 0xff) or
                ((scalarBytes[off + 1].toInt() and 0xff) shl 8) or
                ((scalarBytes[off + 2].toInt() and 0xff) shl 16) or
                (scalarBytes[off + 3].toInt() shl 24)
        }
        // Clamping clears the two lowest scalar bits and sets bit 447. The ladder relies on both.
        scalar[0] = scalar[0] and 3.inv()
        scalar[13] = scalar[13] or Int.MIN_VALUE

        // Montgomery ladder over the field elements
        val x1 = IntArray(16)
        b_2.r1(point, x1)
        val x2 = IntArray(16)
        b_2.c1(0, 0, x1, x2)
        val z2 = IntArray(16)
        z2[0] = 1
        val x3 = IntArray(16)
        x3[0] = 1
        val z3 = IntArray(16)
        val t1 = IntArray(16)
        val t2 = IntArray(16)
        var bit = 447
        // Starts at 1 because clamping always sets bit 447, so the first bit read here is 446.
        var swap = 1
        while (true) {
            b_2.q0(x3, z3, t1)
            b_2.e4(x3, z3, x3)
            b_2.q0(x2, z2, z3)
            b_2.e4(x2, z2, x2)
            b_2.l3(t1, x2, t1)
            b_2.l3(x3, z3, x3)
            b_2.R3(z3, z3)
            b_2.R3(x2, x2)
            b_2.e4(z3, x2, t2)
            b_2.c3(39082, t2, z2)
            b_2.q0(z2, x2, z2)
            b_2.l3(z2, t2, z2)
            b_2.l3(x2, z3, x2)
            b_2.e4(t1, x3, z3)
            b_2.q0(t1, x3, x3)
            b_2.R3(x3, x3)
            b_2.R3(z3, z3)
            b_2.l3(z3, x1, z3)
            bit--
            val keyBit = (scalar[bit ushr 5] ushr (bit and 0x1f)) and 1
            // All ones when the swap state and the key bit differ, zero otherwise. The swap is
            // then branch-free.
            val mask = 0 - (swap xor keyBit)
            // Constant-time conditional swap
            for (n in 0 until 16) {
                val left = x2[n]
                val right = x3[n]
                val diff = (left xor right) and mask
                x2[n] = left xor diff
                x3[n] = right xor diff
            }
            for (n in 0 until 16) {
                val left = z2[n]
                val right = z3[n]
                val diff = (left xor right) and mask
                z2[n] = left xor diff
                z3[n] = right xor diff
            }
            // Stops at bit 2 because bits 1 and 0 are always cleared. The two remaining steps are
            // plain doublings with no swap.
            if (bit < 2) {
                for (round in 0 until 2) {
                    val sum = IntArray(16)
                    val diff = IntArray(16)
                    b_2.q0(x2, z2, sum)
                    b_2.e4(x2, z2, diff)
                    b_2.R3(sum, sum)
                    b_2.R3(diff, diff)
                    b_2.l3(sum, diff, x2)
                    b_2.e4(sum, diff, sum)
                    b_2.c3(39082, sum, z2)
                    b_2.q0(z2, diff, z2)
                    b_2.l3(z2, sum, z2)
                }
                b_2.x2(z2, z2)
                b_2.l3(x2, z2, x2)
                b_2.H3(x2, 1)
                b_2.H3(x2, -1)
                b_2.C1(arrayOffset, array, x2)
                var acc = 0
                for (n in 0 until 56) {
                    acc = acc or array[arrayOffset + n].toInt()
                }
                // Throws rather than returning an all-zero shared secret.
                if (acc == 0) {
                    throw IllegalStateException("X448 agreement failed")
                }
                return
            }
            swap = keyBit
        }
    }

    override fun then(task: Task<*>): Any? {
        val registrar = target as Registrar;
        val bundle = task.getResult(IOException::class.java) as Bundle?
        bundle ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Checks registration_id, then unregistered, then error. "RST" maps to INSTANCE_ID_RESET,
        // and any other error text becomes the exception message.
        return bundle.getString("registration_id") ?: bundle.getString("unregistered") ?: run {
            val error = bundle.getString("error")
            if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
            if (error != null) throw IOException(error)
            val bundleString = bundle.toString()
            val length = bundleString.length
            // 21 is the length of "Unexpected response: ".
            val sb = StringBuilder(length + 21)
            sb.append("Unexpected response: ")
            sb.append(bundleString)
            val s = sb.toString()
            Log.w("FirebaseInstanceId", s, Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    /**
     * Kind 9 rejects a null from the wrapped provider; other kinds wrap the provided value in a
     * ResultWrapper.
     */
    override fun provide(): Any? {
        return when (kind) {
            9 -> {
                val provider = target as Provider<*>
                 val provided = provider.provide() as com.google.android.play.core.appupdate.g_2?
                provided
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

            }else -> {
                    val provided = (target as ValueProvider<*>).provide()
                    ResultWrapper(
                        provided as ResultSource
                    )
                    }
             }
        }

    override fun setKey(b_: KeyBase) {
        target = b_ as X448Key
    }

    override fun getKeyLength(): Int {
        return 56
    }
}
