/*
 * Connects Dagger Hilt injection to the fragment lifecycle. One FragmentComponentManager is
 * created lazily and shared. The host context is wrapped so that getContext and the layout
 * inflaters see Hilt's component-aware context. On the first attach, whichever onAttach overload
 * runs first, the fragment is injected through FragmentInjector. Injection casts this to
 * GarvoDexFragment, so any instance that is not a GarvoDexFragment would fail there. Default
 * ViewModel factories are routed through Hilt's fragment factory.
 */
package com.soltator.garvodex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.FragmentInjector;

public abstract class Hilt_GarvoDexFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected;
    public ContextWrapper contextWrapper;

    public boolean injectedOnce = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager once; the volatile field makes the finished
        // object visible to other threads that skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper is built only once and is reused by getContext and both onAttach overloads.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            // The injected flag here records whether FragmentGetContextFix is disabled for this
            // context, and getContext reads it.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached, the base context is null; with the fix enabled this
        // returns null like a plain Fragment, and otherwise it keeps returning the wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // injectedOnce is shared by both overloads, so a repeat attach does not inject the
        // fragment a second time.
        if (!injectedOnce) {
            injectedOnce = true;
            ((FragmentInjector) generatedComponent()).inject((GarvoDexFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only to the same activity that the existing wrapper resolves
        // to; a different activity fails the check with the message below.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectedOnce) {
            injectedOnce = true;
            ((FragmentInjector) generatedComponent()).inject((GarvoDexFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new Hilt wrapper, so views inflated through it get
        // the component-aware context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
