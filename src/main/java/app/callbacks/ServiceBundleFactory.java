package app.callbacks;

import java.util.concurrent.Executor;

/**
 * Every get() asks each provider again and builds a new bundle. No bundle is shared between calls
 * by this factory.
 */
public final class ServiceBundleFactory implements z6.b_2 {
    public final jv.a_2<Executor> executorProvider;
    public final jv.a_2<e7.d_2> storeProvider;
    public final jv.a_2<ResultListener> listenerProvider;
    public final jv.a_2<f7.b_2> queueProvider;

    public ServiceBundleFactory(
            jv.a_2 executor,
            jv.a_2 store,
            c7.g_2 listener,
            jv.a_2 queue) {
        this.executorProvider = executor;
        this.storeProvider = store;
        this.listenerProvider = listener;
        this.queueProvider = queue;
    }

    @Override
    public final Object get() {
        // Providers are queried in argument order: executor, store, listener, queue.
        return new ServiceBundle(executorProvider.get(),
                storeProvider.get(),
                listenerProvider.get(),
                queueProvider.get());
    }
}
