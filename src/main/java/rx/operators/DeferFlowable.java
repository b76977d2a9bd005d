package rx.operators;

import androidx.compose.foundation.lazy.layout.a_2;
import androidx.compose.ui.platform.v_2;

import callables.CallableSupplier;

import reactive.ReactiveSource;

import reactivestreams.Publisher;
import reactivestreams.Subscriber;

import subscriptions.EmptySubscription;

import java.util.concurrent.Callable;

/**
 * The supplier is called again for every subscriber, so each subscription gets its own publisher.
 */
public final class DeferFlowable<T> extends ReactiveSource<T> {

    public final Callable<? extends Publisher<? extends T>> supplier;

    public DeferFlowable(CallableSupplier callableSupplier) {
        this.supplier = callableSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Publisher<? extends T> pub;

        try {
            Object value = supplier.call();
            v_2.l0(value, "The publisher supplied is null");
            pub = (Publisher<? extends T>) value;
        } catch (Throwable t) {
            a_2.t2(t);
            // Reactive Streams requires onSubscribe before any other signal. An empty subscription
            // is sent first, then the error.
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onError(t);
            return;
        }

        // This is outside the try block. An exception from subscribe is therefore not reported as
        // a supplier failure, which would send a second signal to the subscriber.
        pub.subscribe(s);
    }
}
