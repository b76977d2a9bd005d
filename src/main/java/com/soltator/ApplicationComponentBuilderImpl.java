package com.soltator;

/**
 * Holds only the app component used to create application components.
 */
public final class ApplicationComponentBuilderImpl {

    public final AppComponent appComponent;

    public ApplicationComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
