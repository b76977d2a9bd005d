package com.soltator;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Entry Hilt_MyApplication calls to create the application component from the application's
 * context module.
 */
public final class DaggerApplicationComponent {

    private DaggerApplicationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            if (applicationContextModule == null) {
                throw new NullPointerException();
            }
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public AppComponent build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
            }
            return new AppComponent(applicationContextModule);
        }
    }
}
