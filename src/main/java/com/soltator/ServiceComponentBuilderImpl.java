package com.soltator;

/**
 * Holds only the app component used to create service components.
 */
public final class ServiceComponentBuilderImpl {

    public final AppComponent appComponent;

    public ServiceComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
