/*
 * Base for operators that wrap a single upstream Flowable; a null source fails at construction
 * with NullPointerException.
 */
package rx.operators;

import io.reactivex.Flowable;

public abstract class SourceFlowable<T, R> extends Flowable<R> {

    public final Flowable<T> source;

    public SourceFlowable(Flowable<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
