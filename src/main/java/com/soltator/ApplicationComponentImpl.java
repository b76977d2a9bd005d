/*
 * Activity-retained component that creates activity component builders and holds one lifecycle
 * object for its own lifetime. The lifecycle comes from a SwitchingProvider wrapped in Dagger's
 * DoubleCheck, so the first getActivityRetainedLifecycle call creates a RetainedLifecycleImpl and
 * later calls return that same instance.
 */
package com.soltator;

public final class ApplicationComponentImpl extends ServiceBase {

    public final ApplicationComponentImpl applicationComponentImpl = this;
    public final AppComponent appComponent;
    public javax.inject.Provider retainedLifecycleProvider;

    public ApplicationComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>());
    }

    @Override
    public final ActivityComponentBuilderImpl activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.appComponent, this.applicationComponentImpl);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) this.retainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Creates a new RetainedLifecycleImpl on every get(); the caching comes only from the
            // DoubleCheck wrapper.
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
