package compose.runtime

import android.graphics.Matrix
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import c9.a4_2
import c9.t3_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.internal.location.zzbe
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzpe
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.location.LastLocationRequest
import java.lang.reflect.Method
import java.net.Socket
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class Adapter2 : p4.e_2, y7.j1_2, com.google.android.gms.tasks.SuccessContinuation<Void?, ModuleInstallResponse>, y7.p_2<Any?, Any?>,
    zzr, zzu<Any?, Any?>, az.b_2, mz.a_2 {

    var target: Any? = null

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    constructor(target: a4_2) {
        this.target = target
    }

    constructor(target: y7.v_2) {
        this.target = target
    }

    /**
     * Codes 13, 14 and 15 pick a map, a pool or a set. Any other value gives the ArrayList that
     * push and pop need.
     */
    constructor(target: Int) {
        this.target = when (target) {
            13 -> HashMap<Any?, Any?>(3)
            14 -> lx.k_2(kx.d_2.h, TimeUnit.MINUTES)
            15 -> LinkedHashSet<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    constructor(target: ViewGroup) {
        this.target = target.overlay
    }

    constructor(target: TimeUnit) {
        this.target = lx.k_2(kx.d_2.h, target)
    }

    companion object {
        var cachedMethod: Method? = null
        var cachedMethodFallback: Method? = null
        var reflectClass: Class<*>? = null
        var reflectClassResolved: Boolean = false
        var cachedMethodFallbackResolved: Boolean = false
        var cachedMethodResolved: Boolean = false
    }

    override fun setVisibility(visibility: Int) {
        (this.target as View).setVisibility(visibility)
    }

    @Throws(RemoteException::class)
    override fun accept(
        client: Any?,
        completionSource: Any?
    ) {
        val locationClient: zzbe = client as zzbe
        val taskCompletionSource: com.google.android.gms.tasks.TaskCompletionSource<*> = completionSource as com.google.android.gms.tasks.TaskCompletionSource<*>
        locationClient.zzu(
            LastLocationRequest(
                0,
                Long.MAX_VALUE,
                false
            ), t8.m_2(taskCompletionSource)
        )
    }

    override fun then(ignored: Void?): com.google.android.gms.tasks.Task<ModuleInstallResponse> {
        val responseRef: AtomicReference<ModuleInstallResponse?> =
            this.target as AtomicReference<ModuleInstallResponse?>
        // Reads f8.n_2.a before checking the reference.
        f8.n_2.a
        // An unset reference gives a failed task wrapping Status.h instead of a successful null
        // result.
        return responseRef.get()?.let { com.google.android.gms.tasks.Tasks.forResult(it) }
            ?: com.google.android.gms.tasks.Tasks.forException(com.google.android.gms.common.api.ApiException(Status.h))
    }

    override fun c(): f0.m_2 {
        // The parameters come from the same generator that is returned with them, so the two stay
        // paired.
        val generator = oz.o1_2(this.target as SecureRandom)
        val parameters = generator.a()
        return f0.m_2(parameters, generator)
    }

    fun isLoggable(): Boolean {
        val client: a4_2 = this.target as a4_2
        // True only when client.b is empty and the tag allows debug level (3).
        return TextUtils.isEmpty(client.b) && Log.isLoggable(client.zzay().p(), 3)
    }

    override fun b(bundle: Bundle?) {
        val clientConnectionState: y7.v_2 = this.target as y7.v_2
        clientConnectionState.m.lock()
        try {
            val clientConnectionState2: y7.v_2 =
                this.target as y7.v_2
            val bundle2 =
                clientConnectionState2.i
            // The first bundle is kept as is; later ones are merged into it, and a null bundle
            // changes nothing.
            if (bundle2 == null) {
                clientConnectionState2.i = bundle
            } else if (bundle != null) {
                bundle2.putAll(bundle)
            }
            (this.target as y7.v_2).j = ConnectionResult.e
            y7.v_2.o(this.target as y7.v_2)
        } finally {
            clientConnectionState.m.unlock()
        }
    }

    override fun g(connectionResult: ConnectionResult) {
        val clientConnectionState: y7.v_2 =
            this.target as y7.v_2
        clientConnectionState.m.lock()
        try {
            clientConnectionState.j = connectionResult
            y7.v_2.o(clientConnectionState)
        } finally {
            clientConnectionState.m.unlock()
        }
    }

    override fun e(i: Int, flag: Boolean) {
        val clientConnectionState: y7.v_2 = this.target as y7.v_2
        clientConnectionState.m.lock()
        try {
            val clientConnectionState2: y7.v_2 =
                this.target as y7.v_2
            val connectionResult: ConnectionResult? = clientConnectionState2.k
            // Forwards i to e.j only once: l is set here, so the next call goes the other way and
            // clears it.
            if (!clientConnectionState2.l &&
                connectionResult != null &&
                connectionResult.T0()
            ) {
                clientConnectionState2.l = true
                clientConnectionState2.e.j(i)
            } else {
                clientConnectionState2.l = false
                y7.v_2.n(this.target as y7.v_2, i, flag)
            }
        } finally {
            clientConnectionState.m.unlock()
        }
    }

    override fun a(viewGroup: ViewGroup, view: View) {
    }

    override fun zza(
        level: Int,
        message: String?,
        args: MutableList<Any?>,
        flag: Boolean,
        secondFlag: Boolean
    ) {
        // Level 1 maps to x, 2 to g, h or f by the flags, 4 to y, and 5 to q, r or p. Level 3 and
        // any other level fall to s.
        val logger: c9.u2_2 = when (level - 1) {
            0 -> (this.target as t3_2).a.zzay().x

            1 -> if (flag) (this.target as t3_2).a.zzay().g
            else if (!secondFlag) (this.target as t3_2).a.zzay().h
            else (this.target as t3_2).a.zzay().f

            3 -> (this.target as t3_2).a.zzay().y

            4 -> if (flag) (this.target as t3_2).a.zzay().q
            else if (!secondFlag) (this.target as t3_2).a.zzay().r
            else (this.target as t3_2).a.zzay().p

            else -> (this.target as t3_2).a.zzay().s
        }
        // Up to three args are passed on. With none or more than three, only the message is logged
        // and all args are dropped.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], args[1], message)
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    override fun zza(value: Any?): Any? {
        val matrix = this.target as Matrix
        val element = value as zzpe
        element.zzb()
        element.zza()
        return ae.a_2.b_2(element, matrix)
    }

    fun pop(): Any? {
        // Removes the last element. On an empty list this throws IndexOutOfBoundsException.
        return (this.target as ArrayList<Any?>).removeAt((this.target as ArrayList<Any?>).size - 1)
    }

    fun push(obj: Any?) {
        (this.target as ArrayList<Any?>).add(obj)
    }

    override fun d(keys: LongArray) {
        // The 256x2 table is allocated on first use. Row 1 holds the key and row 0 stays zero.
        if (this.target == null) {
            this.target = java.lang.reflect.Array.newInstance(
                java.lang.Long.TYPE,
                256,
                2
            )
        } else if ((((this.target as Array<LongArray>)[1][0] xor keys[0]) or
                ((this.target as Array<LongArray>)[1][1] xor keys[1])) == 0L
        ) {
            // The same key as before leaves the table unchanged; both halves must match.
            return
        }
        (this.target as Array<LongArray>)[1][0] = keys[0]
        (this.target as Array<LongArray>)[1][1] = keys[1]
        // Each even entry is the entry at half its index shifted left by one bit with reduction;
        // the odd entry after it additionally has the key mixed in.
        var i: Int = 2
        // Every row is derived from lower rows and row 1, so after a key change all rows are
        // rebuilt.
        while (i < 256) {
            val table: Array<LongArray> = this.target as Array<LongArray>
            val half: LongArray = table[i shr 1]
            val doubled: LongArray = table[i]
            val low: Long = half[0]
            val high: Long = half[1]
            // Only when the top bit of high is set is 135 xored into the shifted low half.
            val reduction: Long = (high shr 63) and 135L
            doubled[0] = (low shl 1) xor reduction
            doubled[1] = (low ushr (64 - 1)) or (high shl 1)
            val key: LongArray = table[1]
            val sum: LongArray = table[i + 1]
            sum[0] = (key[0] xor doubled[0])
            sum[1] = (key[1] xor doubled[1])
            i += 2
        }
    }

    override fun f(keys: LongArray) {
        val result = LongArray(2)
        // The table must be built by d first. The first lookup uses the top byte of keys[1].
        val first: LongArray =
            (this.target as Array<LongArray>)[(keys[1] ushr 56).toInt() and 255]
        result[0] = first[0]
        result[1] = first[1]

        var i = 14
        // Byte i comes from keys[i/8] at bit offset (i%8)*8. For i=14 that is bits 48..55 of
        // keys[1]; for i=7 it is bits 56..63 of keys[0].
        while (i >= 0) {
            val low = result[0]
            val high = result[1]
            // the byte shifted out at the top is folded back in with the reduction polynomial
            val carry = high ushr 56
            val shiftedLow = (carry shl 7) xor ((low shl 8) xor carry xor (carry shl 1) xor (carry shl 2))
            val shiftedHigh = (low ushr 56) or (high shl 8)
            val entry: LongArray =
                (this.target as Array<LongArray>)[(keys[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 255]
            result[0] = entry[0] xor shiftedLow
            result[1] = shiftedHigh xor entry[1]
            i += -1
        }

        // keys is read during the loop, so it is overwritten only at the end.
        keys[0] = result[0]
        keys[1] = result[1]
    }

    fun closeConnections() {
        val connectionPool = this.target as lx.k_2
        val iterator: MutableIterator<lx.f_2> =
            connectionPool.e.iterator()
        while (iterator.hasNext()) {
            val next: lx.f_2 = iterator.next()
            var socket: Socket? = null
            synchronized(next) {
                // Only connections with nothing in p are removed. j is set under the connection's
                // own monitor.
                if (next.p.isEmpty()) {
                    iterator.remove()
                    next.j = true
                    socket = next.d!!
                }
            }
            if (socket == null) {
                continue
            }
            // The socket is handed to ix.b_2.e after leaving the monitor, so the lock is not held
            // during the close.
            ix.b_2.e(socket)
        }
        // Once no connections remain, c.a() is called.
        if (connectionPool.e.isEmpty()) {
            connectionPool.c.a()
        }
    }
}
