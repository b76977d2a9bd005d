/*
 * Builder for a fragment component: the caller passes the fragment through fragment() and then
 * calls build(), which returns a FragmentComponentImpl tied to the stored app and activity
 * components.
 */
package com.soltator;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentBuilderImpl implements FragmentComponentBuilder {

    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponentImpl;
    public Fragment fragment;

    public FragmentBuilderImpl(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public final FragmentBuilderImpl fragment(Fragment fragment) {
        // Rejects null at once, so the failure points at the caller rather than at a later
        // build().
        if (fragment == null) {
            throw new NullPointerException();
        }
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentComponentImpl build() {
        // Enforces the call order: calling build() before fragment() throws IllegalStateException
        // naming androidx.fragment.app.Fragment.
        if (fragment == null) {
            throw new IllegalStateException(Fragment.class.getCanonicalName() + " must be set");
        }
        return new FragmentComponentImpl(this.appComponent, this.activityComponentImpl);
    }
}
