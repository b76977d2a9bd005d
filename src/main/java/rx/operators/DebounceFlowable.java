/*
 * Implements debounce over a DistinctFlowable source: each upstream item replaces the pending one
 * and is delivered only if no newer item arrives within timeout. DebounceSubscriber requests
 * everything from upstream, numbers items with index and schedules one DebounceEmitter per item on
 * a single Scheduler.Worker. The emitter delivers only if its number is still current and
 * downstream demand, counted in the subscriber's own AtomicLong, is above zero. Downstream is
 * wrapped in SerializedSubscriber because timer callbacks and upstream signals arrive on different
 * threads.
 */
package rx.operators;

import app.util.CompatUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.exceptions.MissingBackpressureException;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.subscribers.SerializedSubscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class DebounceFlowable<T> extends SourceFlowable<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public DebounceFlowable(DistinctFlowable distinctFlowable, long timeout, TimeUnit timeUnit, Scheduler scheduler) {
        super(distinctFlowable);
        this.timeout = timeout;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new DebounceSubscriber<>(new SerializedSubscriber<>(s), timeout, unit, scheduler.createWorker()));
    }

    public static final class DebounceSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
        private static final long serialVersionUID = -9102637559663639004L;

        public final Subscriber<? super T> downstream;
        public final long timeout;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;

        public Subscription upstream;

        public DebounceEmitter debounceEmitter;

        /**
         * Sequence number of the latest item; it is volatile because the timer thread reads it in
         * emit(). Example: items a and b within timeout get 1 and 2, so if a's emitter still fires
         * it sees 1 ≠ 2 and drops a.
         */
        public volatile long index;

        public boolean done;

        public DebounceSubscriber(SerializedSubscriber actual, long timeout, TimeUnit unit, Scheduler.Worker worker) {
            this.downstream = actual;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Upstream is unbounded; downstream demand is tracked separately and checked only
                // when an item is about to be emitted.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            long idx = index + 1;
            index = idx;

            DebounceEmitter d = debounceEmitter;
            if (d != null) {
                // Disposing the previous emitter cancels its scheduled timer, so only the newest
                // item stays pending.
                DisposableHelper.dispose(d);
            }

            d = new DebounceEmitter<T>(t, idx, this);
            debounceEmitter = d;

            Disposable tb = worker.schedule(d, timeout, unit);

            // Install the scheduled task unless the emitter has already been disposed
            while (true) {
                Disposable current = (Disposable) d.get();
                if (current == DisposableHelper.DISPOSED) {
                    break;
                }
                if (d.compareAndSet(current, tb)) {
                    return;
                }
            }
            // Reached only when the emitter was disposed before the task handle could be stored,
            // for example when it already ran and disposed itself; the handle is then disposed
            // here.
            if (tb != null) {
                tb.dispose();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;

            // On error a pending item is discarded, not flushed.
            DebounceEmitter d = debounceEmitter;
            if (d != null) {
                DisposableHelper.dispose(d);
            }

            downstream.onError(t);

            worker.dispose();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            DebounceEmitter d = debounceEmitter;
            if (d != null) {
                DisposableHelper.dispose(d);
            }

            // On completion the pending item is flushed at once on this thread. dispose() first
            // cancels its timer, and the once flag in emit() stops a second delivery if the timer
            // already fired.
            if (d != null) {
                d.emit();
            }

            downstream.onComplete();

            worker.dispose();
        }

        @Override
        public void cancel() {
            // Disposing the worker also drops any timer still scheduled on it.
            upstream.cancel();
            worker.dispose();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // validate rejects a non-positive n; otherwise n is added to the demand count that
                // emit() checks and decrements.
                CompatUtils.addRequested(this, n);
            }
        }
    }

    /**
     * Timer task for one item; its AtomicReference holds the scheduled task handle or the DISPOSED
     * marker.
     */
    public static final class DebounceEmitter<T> extends AtomicReference<Disposable> implements Runnable, Disposable {

        private static final long serialVersionUID = 6812032969491025141L;

        public final T value;
        public final long index;
        public final DebounceSubscriber<T> parent;

        public final AtomicBoolean once = new AtomicBoolean();

        public DebounceEmitter(T value, long index, DebounceSubscriber<T> parent) {
            this.value = value;
            this.index = index;
            this.parent = parent;
        }

        @Override
        public void run() {
            emit();
        }

        public void emit() {
            if (once.compareAndSet(false, true)) {
                DebounceSubscriber<T> p = parent;
                long idx = index;
                T v = value;
                // A stale emitter, left behind when a newer item arrived, does nothing. With no
                // outstanding demand the item cannot be delivered, so upstream and the worker are
                // cancelled and MissingBackpressureException ends the stream.
                if (idx == p.index) {
                    if (p.get() != 0L) {
                        p.downstream.onNext(v);
                        CompatUtils.subtractRequested(p, 1L);
                        DisposableHelper.dispose(this);
                    } else {
                        p.done = true;
                        p.cancel();
                        p.downstream.onError(new MissingBackpressureException("Could not deliver value due to lack of requests"));
                    }
                }
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
