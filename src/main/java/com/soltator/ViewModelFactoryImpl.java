/*
 * Builder that the Hilt view model factory created in ActivityComponentImpl uses to produce a
 * component per view model. The caller sets a SavedStateHandle and a ViewModelLifecycle through
 * chained setters, then build() returns a ViewModelProviderFactory carrying the app component, the
 * retained component and the handle.
 */
package com.soltator;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryImpl implements ViewModelComponentBuilder {

    public final AppComponent appComponent;
    public final ApplicationComponentImpl applicationComponentImpl;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelFactoryImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.appComponent = appComponent;
        this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public final ViewModelFactoryImpl savedStateHandle(SavedStateHandle handle) {
        // Both setters reject null immediately and return this, so the calls can be chained.
        if (handle == null) {
            throw new NullPointerException();
        }
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelFactoryImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        if (viewModelLifecycle == null) {
            throw new NullPointerException();
        }
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelProviderFactory build() {
        // Calling build() without savedStateHandle() throws IllegalStateException naming
        // androidx.lifecycle.SavedStateHandle.
        if (savedStateHandle == null) {
            throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
        }
        return new ViewModelProviderFactory(this.appComponent, this.applicationComponentImpl, this.savedStateHandle);
    }
}
