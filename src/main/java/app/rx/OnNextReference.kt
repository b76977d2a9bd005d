/*
 * Passes each item to the observer's onNext through an unchecked cast.
 */
package app.rx

import com.tinder.scarlet.Stream as DataStream

class OnNextReference<T>(private val observer: DataStream.Observer<T>) : (Any?) -> Unit {
    override fun invoke(object1: Any?) {
        observer.onNext(object1 as T)
    }
}
