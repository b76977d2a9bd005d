package app.predicates

/**
 * Represents a function (predicate) with arity 0 that always returns false.
 */
object ConstantFalseFunction : Function0<Boolean> {
    /**
     * Takes no arguments and returns the same value on every call.
     */
    override fun invoke(): Boolean = false
}
