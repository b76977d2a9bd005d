/*
 * Builds the activity-retained component: each build() call creates a new ApplicationComponentImpl
 * around the stored AppComponent, with nothing that must be set first.
 */
package com.soltator;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ApplicationComponentBuilderImpl implements ActivityRetainedComponentBuilder {

    public final AppComponent appComponent;

    public ApplicationComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ApplicationComponentImpl build() {
        return new ApplicationComponentImpl(this.appComponent);
    }
}
