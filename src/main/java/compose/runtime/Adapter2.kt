/*
 * Adapter2 keeps one untyped target and implements many unrelated interfaces over it. Each method
 * casts target to the type it needs, so the constructor that was used decides which methods can
 * run. A mismatch fails with ClassCastException on the first call. The zaaa callbacks update
 * connection state under that object's zam lock. The KGCM methods need init to build a 256-row
 * table in target before multiplyH reads it. push and pop need an ArrayList target, and
 * closeConnections needs a RealConnectionPool target.
 */
package compose.runtime

import android.graphics.Matrix
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.transition.GhostView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zaaa
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.internal.zay
import com.google.android.gms.internal.location.zzbe
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.zzat
import com.google.android.gms.measurement.internal.zzer
import com.google.android.gms.measurement.internal.zzfu
import com.google.android.gms.measurement.internal.zzgd
import com.google.mlkit.vision.text.Text
import java.lang.reflect.Method
import java.net.Socket
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.internal.Util
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RealConnectionPool
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator
import org.bouncycastle.crypto.modes.kgcm.KGCMMultiplier

class Adapter2 : GhostView, zabz, com.google.android.gms.tasks.SuccessContinuation<Void?, ModuleInstallResponse>, RemoteCall<Any?, Any?>,
    zzr, zzu, AsymmetricCipherKeyPairGenerator, KGCMMultiplier {

    /**
     * This is the only instance state. Every override reads it with its own cast, so one Adapter2
     * instance serves only the methods that match the type stored here.
     */
    var target: Any? = null

    constructor()

    constructor(target: Any?) {
        this.target = target
    }

    constructor(target: zzgd) {
        this.target = target
    }

    constructor(target: zaaa) {
        this.target = target
    }

    /**
     * Code 13 gives a HashMap with initial capacity 3, 14 gives a connection pool with
     * TimeUnit.MINUTES, and 15 gives a LinkedHashSet. Any other value, for example 0, gives the
     * ArrayList that push and pop need.
     */
    constructor(target: Int) {
        this.target = when (target) {
            13 -> HashMap<Any?, Any?>(3)
            14 -> RealConnectionPool(TaskRunner.INSTANCE, TimeUnit.MINUTES)
            15 -> LinkedHashSet<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    /**
     * Stores the group's overlay rather than the group itself.
     */
    constructor(target: ViewGroup) {
        this.target = target.overlay
    }

    /**
     * Builds the pool on the shared TaskRunner.INSTANCE with the given unit, which is the target
     * closeConnections expects.
     */
    constructor(target: TimeUnit) {
        this.target = RealConnectionPool(TaskRunner.INSTANCE, target)
    }

    companion object {
        var cachedMethod: Method? = null
        var cachedMethodFallback: Method? = null
        var reflectClass: Class<*>? = null
        var reflectClassResolved: Boolean = false
        var cachedMethodFallbackResolved: Boolean = false
        var cachedMethodResolved: Boolean = false
    }

    /**
     * Needs target to be a View; the call is forwarded unchanged.
     */
    override fun setVisibility(visibility: Int) {
        (this.target as View).setVisibility(visibility)
    }

    @Throws(RemoteException::class)
    override fun accept(
        client: Any,
        completionSource: Any
    ) {
        // client must be a zzbe and completionSource a TaskCompletionSource. The request's result
        // is routed back through the zzat wrapped around that source.
        val locationClient: zzbe = client as zzbe
        val taskCompletionSource: com.google.android.gms.tasks.TaskCompletionSource<*> = completionSource as com.google.android.gms.tasks.TaskCompletionSource<*>
        locationClient.zzu(
            LastLocationRequest(
                0,
                Long.MAX_VALUE,
                false
            ), zzat(taskCompletionSource)
        )
    }

    /**
     * The argument is ignored, and target must be an AtomicReference.
     */
    override fun then(ignored: Void?): com.google.android.gms.tasks.Task<ModuleInstallResponse> {
        val responseRef: AtomicReference<ModuleInstallResponse?> =
            this.target as AtomicReference<ModuleInstallResponse?>
        // Reads zay.zab before checking the reference.
        zay.zab
        // An unset reference gives a failed task wrapping Status.RESULT_INTERNAL_ERROR instead of a
        // successful null result.
        return responseRef.get()?.let { com.google.android.gms.tasks.Tasks.forResult(it) }
            ?: com.google.android.gms.tasks.Tasks.forException(com.google.android.gms.common.api.ApiException(Status.RESULT_INTERNAL_ERROR))
    }

    /**
     * target must be a SecureRandom, which is handed to oz.o1_2. The returned generator supplies
     * the parameters through a() and also becomes the second half of the pair.
     */
    override fun generateKeyPair(): AsymmetricCipherKeyPair {
        val generator = oz.o1_2(this.target as SecureRandom)
        val parameters = generator.a()
        return AsymmetricCipherKeyPair(parameters, generator)
    }

    /**
     * target must be a zzgd. Both conditions are needed; a non-empty zzf gives false without
     * checking the log level.
     */
    fun isLoggable(): Boolean {
        val client: zzgd = this.target as zzgd
        // True only when client.zzf is empty and the tag allows debug level (3).
        return TextUtils.isEmpty(client.zzf) && Log.isLoggable(client.zzaA().zzr(), 3)
    }

    /**
     * Bundles are merged. With no stored zai, the given bundle itself is stored. Otherwise its
     * entries are copied into the stored one, and a null bundle leaves it as is. zaj is then set
     * to success and zap runs, all while zam is held. The finally block releases zam even if zap
     * throws.
     */
    override fun zab(bundle: Bundle?) {
        val clientConnectionState: zaaa = this.target as zaaa
        clientConnectionState.zam.lock()
        try {
            val clientConnectionState2: zaaa =
                this.target as zaaa
            val bundle2 =
                clientConnectionState2.zai
            if (bundle2 == null) {
                clientConnectionState2.zai = bundle
            } else if (bundle != null) {
                bundle2.putAll(bundle)
            }
            (this.target as zaaa).zaj = ConnectionResult.RESULT_SUCCESS
            zaaa.zap(this.target as zaaa)
        } finally {
            clientConnectionState.zam.unlock()
        }
    }

    /**
     * Records the result and runs zap under the same zam lock as zab, so the two never interleave.
     */
    override fun zaa(connectionResult: ConnectionResult) {
        val clientConnectionState: zaaa =
            this.target as zaaa
        clientConnectionState.zam.lock()
        try {
            clientConnectionState.zaj = connectionResult
            zaaa.zap(clientConnectionState)
        } finally {
            clientConnectionState.zam.unlock()
        }
    }

    /**
     * The lock is taken on the object cast first and released in finally, so it is freed even if
     * onConnectionSuspended or zan throws.
     */
    override fun zac(i: Int, flag: Boolean) {
        val clientConnectionState: zaaa = this.target as zaaa
        clientConnectionState.zam.lock()
        try {
            val clientConnectionState2: zaaa =
                this.target as zaaa
            val connectionResult: ConnectionResult? = clientConnectionState2.zak
            // Forwards i to zae.onConnectionSuspended only once: zal is set here, so the next call goes the other way and
            // clears it.
            if (!clientConnectionState2.zal &&
                connectionResult != null &&
                connectionResult.isSuccess
            ) {
                clientConnectionState2.zal = true
                clientConnectionState2.zae.onConnectionSuspended(i)
            } else {
                clientConnectionState2.zal = false
                zaaa.zan(this.target as zaaa, i, flag)
            }
        } finally {
            clientConnectionState.zam.unlock()
        }
    }

    override fun reserveEndViewTransition(viewGroup: ViewGroup, view: View) {
    }

    override fun zza(
        level: Int,
        message: String?,
        args: MutableList<Any?>,
        flag: Boolean,
        secondFlag: Boolean
    ) {
        // Level 1 maps to zzc, 2 to zzh, zze or zzd by the flags, 4 to zzj, and 5 to zzm, zzl or zzk.
        // Level 3 and any other level fall to zzi.
        val logger: zzer = when (level - 1) {
            0 -> (this.target as zzfu).zzt.zzaA().zzc()

            1 -> if (flag) (this.target as zzfu).zzt.zzaA().zzh()
            else if (!secondFlag) (this.target as zzfu).zzt.zzaA().zze()
            else (this.target as zzfu).zzt.zzaA().zzd()

            3 -> (this.target as zzfu).zzt.zzaA().zzj()

            4 -> if (flag) (this.target as zzfu).zzt.zzaA().zzm()
            else if (!secondFlag) (this.target as zzfu).zzt.zzaA().zzl()
            else (this.target as zzfu).zzt.zzaA().zzk()

            else -> (this.target as zzfu).zzt.zzaA().zzi()
        }
        // Only one to three arguments reach the logger. With zero or more than three, for example
        // four, only zza(message) runs and the arguments are dropped.
        when (args.size) {
            1 -> logger.zzb(message, args[0])
            2 -> logger.zzc(message, args[0], args[1])
            3 -> logger.zzd(message, args[0], args[1], args[2])
            else -> logger.zza(message)
        }
    }

    /**
     * target must be a Matrix and value a zzvd. The Line is built from the element, the matrix and
     * the element's zzb and zza results.
     */
    override fun zza(value: Any?): Any? {
        val matrix = this.target as Matrix
        val element = value as zzvd
        element.zzb()
        element.zza()
        return Text.Line(element, matrix, element.zzb(), element.zza())
    }

    /**
     * Removes and returns the last element, so push then pop is last-in first-out. On an empty
     * list removeAt(-1) throws IndexOutOfBoundsException.
     */
    fun pop(): Any? {
        return (this.target as ArrayList<Any?>).removeAt((this.target as ArrayList<Any?>).size - 1)
    }

    /**
     * Appends to the end, where pop takes from.
     */
    fun push(obj: Any?) {
        (this.target as ArrayList<Any?>).add(obj)
    }

    /**
     * The first call allocates a 256 by 2 long table, and row 0 stays all zeros. A later call with
     * the same two key words returns early and keeps the built table. A new key overwrites row 1
     * and rebuilds every row from 2 to 255.
     */
    override fun init(keys: LongArray) {
        if (this.target == null) {
            this.target = java.lang.reflect.Array.newInstance(
                java.lang.Long.TYPE,
                256,
                2
            )
        } else if ((((this.target as Array<LongArray>)[1][0] xor keys[0]) or
                ((this.target as Array<LongArray>)[1][1] xor keys[1])) == 0L
        ) {
            return
        }
        (this.target as Array<LongArray>)[1][0] = keys[0]
        (this.target as Array<LongArray>)[1][1] = keys[1]
        // Each even entry is the entry at half its index shifted left by one bit with reduction;
        // the odd entry after it additionally has the key mixed in.
        var i: Int = 2
        // i steps through the even values 2 to 254. For example, i = 2 reads row 1, the key,
        // writes its doubled value to row 2, and writes the key xor row 2 to row 3.
        while (i < 256) {
            val table: Array<LongArray> = this.target as Array<LongArray>
            val half: LongArray = table[i shr 1]
            val doubled: LongArray = table[i]
            val low: Long = half[0]
            val high: Long = half[1]
            // This is 135 when the top bit of high is set and 0 otherwise, so the reduction is
            // applied only when a bit leaves the 128-bit value.
            val reduction: Long = (high shr 63) and 135L
            doubled[0] = (low shl 1) xor reduction
            // The top bit of low moves into bit 0 of high, completing a one-bit left shift across
            // both words.
            doubled[1] = (low ushr (64 - 1)) or (high shl 1)
            val key: LongArray = table[1]
            val sum: LongArray = table[i + 1]
            sum[0] = (key[0] xor doubled[0])
            sum[1] = (key[1] xor doubled[1])
            i += 2
        }
    }

    /**
     * Works in place: keys holds the input and receives the product in its two words.
     */
    override fun multiplyH(keys: LongArray) {
        val result = LongArray(2)
        // The table must be built by init first. The first lookup uses the top byte of keys[1].
        val first: LongArray =
            (this.target as Array<LongArray>)[(keys[1] ushr 56).toInt() and 255]
        result[0] = first[0]
        result[1] = first[1]

        // i runs from 14 down to 0. i ushr 3 picks the word and (i and 7) shl 3 the bit offset
        // within it. For example, i = 14 uses bits 48 to 55 of keys[1], i = 7 the top byte of
        // keys[0], and i = 0 its lowest byte. Together with the first lookup this covers all 16
        // bytes.
        var i = 14
        while (i >= 0) {
            val low = result[0]
            val high = result[1]
            // the byte shifted out at the top is folded back in with the reduction polynomial
            val carry = high ushr 56
            // Together with shiftedHigh this shifts the 128-bit result left by 8 bits.
            val shiftedLow = (carry shl 7) xor ((low shl 8) xor carry xor (carry shl 1) xor (carry shl 2))
            val shiftedHigh = (low ushr 56) or (high shl 8)
            val entry: LongArray =
                (this.target as Array<LongArray>)[(keys[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 255]
            result[0] = entry[0] xor shiftedLow
            result[1] = shiftedHigh xor entry[1]
            i += -1
        }

        keys[0] = result[0]
        keys[1] = result[1]
    }

    /**
     * Needs target to be a RealConnectionPool. Connections with calls still attached are left in
     * the pool.
     */
    fun closeConnections() {
        val connectionPool = this.target as RealConnectionPool
        val iterator: MutableIterator<RealConnection> =
            connectionPool.connections.iterator()
        while (iterator.hasNext()) {
            val next: RealConnection = iterator.next()
            var socket: Socket? = null
            synchronized(next) {
                // Only connections with nothing in calls are removed. noNewExchanges is set under the connection's
                // own monitor.
                if (next.calls.isEmpty()) {
                    iterator.remove()
                    next.noNewExchanges = true
                    // The socket is captured while the monitor is held so that it can be closed
                    // after the monitor is released.
                    socket = next.socket!!
                }
            }
            if (socket == null) {
                continue
            }
            // The socket is handed to Util.closeQuietly after leaving the monitor, so the lock is not held
            // during the close.
            Util.closeQuietly(socket)
        }
        // Once no connections remain, cleanupQueue.cancelAll() is called.
        if (connectionPool.connections.isEmpty()) {
            connectionPool.cleanupQueue.cancelAll()
        }
    }
}
