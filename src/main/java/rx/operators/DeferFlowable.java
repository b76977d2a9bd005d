/*
 * Builds the Publisher only at subscription: supplier is called once per subscriber, so each
 * subscriber gets a fresh source.
 */
package rx.operators;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

public final class DeferFlowable<T> extends Flowable<T> {

    public final Callable<? extends Publisher<? extends T>> supplier;

    public DeferFlowable(Callable<? extends Publisher<? extends T>> callableSupplier) {
        this.supplier = callableSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Publisher<? extends T> pub;

        try {
            Object value = supplier.call();
            ObjectHelper.requireNonNull(value, "The publisher supplied is null");
            pub = (Publisher<? extends T>) value;
        } catch (Throwable t) {
            // A throwing or null-returning supplier reaches this subscriber as
            // onSubscribe(EmptySubscription) then onError, the order Reactive Streams requires;
            // fatal errors are rethrown instead.
            Exceptions.throwIfFatal(t);
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onError(t);
            return;
        }

        pub.subscribe(s);
    }
}
