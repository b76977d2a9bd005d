package app.rx

import stream.DataStream

/**
 * Exposes a flowable source as a [DataStream], forwarding each observer's
 * callbacks to a subscription on the source.
 */
class ObservableAdapter<T>(source: at.a_2<T>) : DataStream<T>, h20.a_2<T> {
    private val source: ts.a_2<T> = source

    override fun c(observer: h20.b_2<in T>) {
        source.c(observer)
    }

    override fun subscribe(observer: DataStream.Observer<T>): SubscriptionHolder {
        // Each callback is wrapped separately, so values, errors and completion reach the matching
        // observer method.
        val callback = et.c_2(ConsumerAdapter(OnNextReference(observer)),
                ConsumerAdapter(OnErrorReference(observer)),
                InvokeRunnable(OnCompleteReference(observer)))
        source.f(callback)
        // The holder keeps the same callback object that was passed to the source.
        return SubscriptionHolder(callback)
    }

    class SubscriptionHolder(callback: et.c_2<*>) {
        val disposable: us.b_2 = callback
    }
}
