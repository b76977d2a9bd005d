/*
 * Drops an item when comparer says it equals the item just before it; the key is the item itself,
 * since keyExtractor is the identity function. subscribeActual picks a subscriber by whether
 * downstream is a ConditionalSubscriber. Both variants share the same tryOnNext logic: they return
 * false for a dropped item and request one replacement from upstream, so downstream demand is
 * still met. Both refuse fusion by returning 0 from requestFusion.
 */
package rx.operators;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.fuseable.ConditionalSubscriber;

import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;

import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;

import io.reactivex.internal.functions.Functions;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

public final class DistinctFlowable<T, K> extends SourceFlowable<T, T> {
    public final BiPredicate<? super K, ? super K> comparer;
    public final Function<? super T, K> keyExtractor;

    public DistinctFlowable(Flowable<T> source, BiPredicate<? super K, ? super K> com) {
        super(source);
        this.keyExtractor = (Function<? super T, K>) Functions.identity();
        this.comparer = com;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        if (s instanceof ConditionalSubscriber) {
            source.subscribe(new DistinctSubscriber<T, K>((ConditionalSubscriber<? super T>) s, keyExtractor, comparer));
        } else {
            source.subscribe(new DistinctConditionalSubscriber<T, K>(s, keyExtractor, comparer));
        }
    }

    public static final class DistinctSubscriber<T, K> extends BasicFuseableConditionalSubscriber<T, T> {

        public final Function<? super T, K> keySelector;
        public final BiPredicate<? super K, ? super K> comparer;

        /**
         * Key of the previous item; hasKey marks that one exists, so the first item always passes
         * without a comparer call, even when its key is null.
         */
        public K lastKey;

        public boolean hasKey;

        public DistinctSubscriber(ConditionalSubscriber<? super T> actual, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            // A dropped item used one unit of demand without reaching downstream, so one more is
            // requested from upstream.
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            K key;

            try {
                key = keySelector.apply(t);

                if (hasKey) {
                    boolean equal = comparer.test(lastKey, key);
                    // lastKey advances even for a dropped item, so each item is compared with its
                    // immediate predecessor. Example with the comparer |a-b| ≤ 1: for 1, 2, 3 only
                    // 1 is emitted, since 2 matches 1 and 3 matches 2.
                    lastKey = key;
                    if (equal) {
                        return false;
                    }
                } else {
                    hasKey = true;
                    lastKey = key;
                }
            } catch (Throwable e) {
                // fail cancels upstream and signals onError; returning true stops onNext from
                // requesting a replacement.
                fail(e);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public int requestFusion(int mode) {
            // 0 means no fusion mode is granted, so items arrive through onNext.
            return 0;
        }

        @Override
        public T poll() throws Exception {
            // Pulls from the fused queue until it finds a non-duplicate or the queue is empty
            // (null); each skipped duplicate requests one more item from upstream.
            for (; ; ) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }
                K key = keySelector.apply(v);
                if (!hasKey) {
                    hasKey = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }
                lastKey = key;

                upstream.request(1);
            }
        }
    }

    public static final class DistinctConditionalSubscriber<T, K> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {

        public final Function<? super T, K> keySelector;
        public final BiPredicate<? super K, ? super K> comparer;

        public K lastKey;

        public boolean hasKey;

        public DistinctConditionalSubscriber(Subscriber<? super T> actual, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            K key;

            try {
                key = keySelector.apply(t);

                if (hasKey) {
                    boolean equal = comparer.test(lastKey, key);
                    lastKey = key;
                    if (equal) {
                        return false;
                    }
                } else {
                    hasKey = true;
                    lastKey = key;
                }
            } catch (Throwable e) {
                // Same handling as fail() in the other variant, written out: fatal errors are
                // rethrown, upstream is cancelled and the error is sent downstream.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return true;
            }

            downstream.onNext(t);
            return true;
        }

        @Override
        public int requestFusion(int mode) { return 0; }

        @Override
        public T poll() throws Exception {
            for (; ; ) {
                T v = qs.poll();
                if (v == null) {
                    return null;
                }
                K key = keySelector.apply(v);
                if (!hasKey) {
                    hasKey = true;
                    lastKey = key;
                    return v;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return v;
                }
                lastKey = key;

                upstream.request(1);
            }
        }
    }

}
