package address

import android.util.Log

/**
 * Writes a debug log line under the given tag: the prefix followed by the message (which may be
 * null).
 */
fun logWithTag(prefix: String, message: String?, tag: String?) {
    Log.d(tag, prefix + message)
}
