package com.soltator;

/**
 * Holds the app and activity components so fragment components can later be built against one
 * activity.
 */
public final class FragmentBuilderImpl {

    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentBuilderImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }
}
