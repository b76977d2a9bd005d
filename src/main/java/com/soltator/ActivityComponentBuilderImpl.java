/*
 * Builds an ActivityComponentImpl from the app and application components given at construction.
 * activity() must be called with a non-null activity before build(), otherwise build() throws.
 */
package com.soltator;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds an activity component against the app and retained components it was created from.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final AppComponent appComponent;
    public final ApplicationComponentImpl applicationComponentImpl;
    /**
     * Only activity() sets this; build() checks it before creating the component.
     */
    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.appComponent = appComponent;
        this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public final ActivityComponentBuilderImpl activity(Activity activity) {
        // A null activity is rejected here, so the failure points at the caller rather than
        // surfacing later in build().
        if (activity == null) {
            throw new NullPointerException();
        }
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponentImpl build() {
        // Calling build() before activity() ends here with IllegalStateException.
        if (activity == null) {
            throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
        }
        return new ActivityComponentImpl(this.appComponent, this.applicationComponentImpl);
    }
}
