package app.callbacks;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Every get() asks each provider again and builds a new bundle. No bundle is shared between calls
 * by this factory.
 */
public final class ServiceBundleFactory implements z6.b_2 {
    public final Provider<Executor> executorProvider;
    public final Provider<e7.d_2> storeProvider;
    public final Provider<ResultListener> listenerProvider;
    public final Provider<f7.b_2> queueProvider;

    public ServiceBundleFactory(
            Provider executor,
            Provider store,
            c7.g_2 listener,
            Provider queue) {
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
