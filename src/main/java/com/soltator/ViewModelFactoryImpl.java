package com.soltator;

/**
 * View model factory holding the app and application components. It is created fresh for each key
 * set request.
 */
public final class ViewModelFactoryImpl implements cs.a_2 {

    public final AppComponent appComponent;
    public final ApplicationComponentImpl applicationComponentImpl;

    public ViewModelFactoryImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.appComponent = appComponent;
        this.applicationComponentImpl = applicationComponentImpl;
    }
}
