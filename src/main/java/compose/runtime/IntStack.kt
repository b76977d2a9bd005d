/*
 * Stores either a growable int stack or a fixed-size object stack in one field, data, with size
 * counting the entries. The constructor that was used decides which of pushInt and pushObject can
 * cast data.
 */
package compose.runtime

import java.io.Serializable
import org.bouncycastle.crypto.CryptoServicesRegistrar
import java.security.SecureRandom

open class IntStack {
    private var data: Serializable = IntArray(10)

    private var size: Int = 0

    /**
     * Does not check for an empty stack; at size 0 the read at index -1 throws.
     */
    fun pop(): Int {
        size--
        return (data as IntArray)[size]
    }

    constructor(x: Int, secureRandom: SecureRandom) {
        data = CryptoServicesRegistrar.getSecureRandom(secureRandom)
        size = x
    }

    fun pushInt(value: Int) {
        val a = data as IntArray
        if (size >= a.size) {
            // Capacity doubles whenever the stack is full; for example, pushing an eleventh int
            // grows the array from 10 to 20.
            val copy = a.copyOf(a.size * 2)
            data = copy
        }
        (data as IntArray)[size++] = value
    }

    constructor()

    /**
     * Creates a stack of up to 256 object entries.
     */
    constructor(index: Int) {
        data = arrayOfNulls<Any?>(256)
    }

    /** Adds [value] on top unless the stack is full. */
    fun pushObject(value: Any?) {
        val a = data as Array<Any?>
        if (size < a.size) {
            // Once 256 entries are held, further values are dropped without an error.
            a[size] = value
            size++
        }
    }
}
