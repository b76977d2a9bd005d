/*
 * Zero-argument predicate whose invoke always returns false.
 */
package app.predicates

object AlternateConstantFalseFunction : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
