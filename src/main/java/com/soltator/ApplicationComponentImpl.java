package com.soltator;

/**
 * Application-level component. Activity components created here share its appComponent.
 */
public final class ApplicationComponentImpl extends SoltatorApplicationComponent {

    public final ApplicationComponentImpl applicationComponentImpl = this;
    public final AppComponent appComponent;
    /**
     * Set once in the constructor and read by getActivityRetainedLifecycle.
     */
    public jv.a_2 retainedLifecycleProvider;

    public ApplicationComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // SwitchingProvider creates a new object on every get(). Any reuse across calls comes only
        // from the wrapper applied here.
        this.retainedLifecycleProvider = gs.c_2.b(new SwitchingProvider<>());
    }

    @Override
    public final ActivityComponentBuilderImpl activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.appComponent, this.applicationComponentImpl);
    }

    @Override
    public final zr.a_2 getActivityRetainedLifecycle() {
        // The cast relies on SwitchingProvider producing an object of this type.
        return (zr.a_2) this.retainedLifecycleProvider.get();
    }

    /**
     * Provider used only for the retained lifecycle value.
     */
    public static final class SwitchingProvider<T> implements jv.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Unchecked cast: T is assumed to be the type the caller expects.
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
