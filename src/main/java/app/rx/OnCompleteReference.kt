/*
 * Function that forwards a completion signal to a Scarlet Stream observer.
 */
package app.rx

import com.tinder.scarlet.Stream as DataStream

class OnCompleteReference<T>(private val observer: DataStream.Observer<T>) : Function0<Any?> {
    override fun invoke() { observer.onComplete() }
}
