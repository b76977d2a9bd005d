/*
 * Forwards an error to a Scarlet observer, casting the argument to Throwable.
 */
package app.rx

import com.tinder.scarlet.Stream as DataStream

class OnErrorReference<T>(private val observer: DataStream.Observer<T>) : (Any?) -> Unit {
    override fun invoke(object1: Any?) {
        observer.onError(object1 as Throwable)
    }
}
