package app.handlers

import android.os.Handler
import android.os.Message
import rx.functions.Action1

/**
 * Receives a list loaded on the io scheduler: hands it to [callback] (null when the load failed),
 * then sends one message to [messageCallback], which goes on with the next step of the screen.
 */
class ActionHandler<T>(
    private val callback: ((T?) -> Unit)?,
    private val messageCallback: Handler.Callback?
) : Action1<T?> {
    override fun call(value: T?) {
        callback?.invoke(value)
        messageCallback?.handleMessage(Message.obtain())
    }
}
