/*
 * Exposes a single read-only value of type T to implementers.
 */
package compose.runtime

interface ValueHolder<T> {
    val value: T
}
