package app.rx

class ConsumerAdapter(private val function: (Any?) -> Any?) : ws.c_2<Any?> {
    /**
     * Any value returned by the wrapped function is dropped.
     */
    override fun accept(object1: Any?) { function.invoke(object1) }
}
