/*
 * Builder for service components: service() must be given a non-null Service before build(), which
 * checks that one was set and returns a ServiceComponentImpl over the stored AppComponent.
 */
package com.soltator;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {

    public final AppComponent appComponent;
    public Service service;

    public ServiceComponentBuilderImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ServiceComponentBuilderImpl service(Service service) {
        // Null is rejected here with NullPointerException, at the point of the setter call.
        if (service == null) {
            throw new NullPointerException();
        }
        this.service = service;
        return this;
    }

    @Override
    public final ServiceComponentImpl build() {
        // Calling build() first throws IllegalStateException naming android.app.Service.
        if (service == null) {
            throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
        }
        return new ServiceComponentImpl(this.appComponent);
    }
}
