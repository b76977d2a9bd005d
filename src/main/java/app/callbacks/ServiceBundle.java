package app.callbacks;

import java.util.concurrent.Executor;

/**
 * All fields are final and set only in the constructor. SurveyFragmentHolder.b() reads store and
 * listener.
 */
public final class ServiceBundle {
    public final Executor executor;
    public final e7.d_2 store;
    public final ResultListener listener;
    public final f7.b_2 queue;

    public ServiceBundle(Executor executor, e7.d_2 store, ResultListener listener, f7.b_2 queue) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.queue = queue;
    }
}
