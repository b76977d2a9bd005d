/*
 * Adapts an OnCompleteReference to RxJava's Action; run invokes it.
 */
package app.rx

class InvokeRunnable(action: OnCompleteReference<*>) : io.reactivex.functions.Action {
    private val action: Function0<Any?> = action

    override fun run() { action.invoke() }
}
