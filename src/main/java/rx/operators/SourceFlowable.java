package rx.operators;

import reactive.ReactiveSource;

public abstract class SourceFlowable<T, R> extends ReactiveSource<R> {

    public final ReactiveSource<T> source;

    public SourceFlowable(ReactiveSource<T> source) {
        // Fails at construction, so subscribeActual in subclasses can rely on a non-null source.
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        this.source = source;
    }
}
