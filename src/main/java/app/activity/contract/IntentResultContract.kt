/*
 * Turns an input into a launch Intent and parses a result code with an optional Intent into an
 * output; the synchronous result defaults to null.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent

abstract class IntentResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<T>(val value: T)
}
