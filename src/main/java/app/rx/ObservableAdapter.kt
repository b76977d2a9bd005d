/*
 * Bridges an RxJava Flowable to Scarlet's Stream. start wraps the observer's onNext, onError and
 * onComplete in a LambdaSubscriber, subscribes it to the source and returns a holder whose dispose
 * cancels that subscription; Reactive Streams subscribers go straight to the source.
 */
package app.rx

import com.tinder.scarlet.Stream as DataStream

/**
 * Exposes a flowable source as a [DataStream], forwarding each observer's
 * callbacks to a subscription on the source.
 */
class ObservableAdapter<T>(source: io.reactivex.Flowable<T>) : DataStream<T>, org.reactivestreams.Publisher<T> {
    private val source: io.reactivex.Flowable<T> = source

    override fun subscribe(observer: org.reactivestreams.Subscriber<in T>) {
        source.subscribe(observer)
    }

    override fun start(observer: DataStream.Observer<in T>): DataStream.Disposable {
        // RequestMax requests an unbounded number of items on subscribe, so the source is never
        // held back by demand.
        val callback = io.reactivex.internal.subscribers.LambdaSubscriber<Any?>(ConsumerAdapter(OnNextReference(observer)),
                ConsumerAdapter(OnErrorReference(observer)),
                InvokeRunnable(OnCompleteReference(observer)), io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        source.subscribe(callback)
        return SubscriptionHolder(callback)
    }

    class SubscriptionHolder(callback: io.reactivex.internal.subscribers.LambdaSubscriber<*>) : DataStream.Disposable {
        val disposable: io.reactivex.disposables.Disposable = callback
        override fun dispose() = disposable.dispose()
        override fun isDisposed() = disposable.isDisposed
    }
}
