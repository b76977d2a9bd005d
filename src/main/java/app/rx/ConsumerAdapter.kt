/*
 * Adapts a one-argument function to RxJava's Consumer, dropping its result.
 */
package app.rx

class ConsumerAdapter(private val function: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(object1: Any?) { function.invoke(object1) }
}
