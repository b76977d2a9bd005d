/*
 * Base class for CreateNewPasswordDialogFragment that connects the bottom sheet to Hilt's
 * per-fragment component. On the first attach it wraps the host context. It then casts the lazily
 * built component to CreatePasswordCallback and calls onCreatePassword with this fragment;
 * contextInjected makes that happen only once. getContext and onGetLayoutInflater both return
 * Hilt-wrapped contexts, and the default ViewModel factory goes through Hilt's fragment factory.
 * The cast to CreateNewPasswordDialogFragment means that is the only subclass these attach methods
 * accept.
 */
package com.soltator.dialogfragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import app.dialog.listeners.CreatePasswordCallback;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CreateNewPasswordDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!contextInjected) {
            contextInjected = true;
            ((CreatePasswordCallback)generatedComponent()).onCreatePassword((CreateNewPasswordDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails fast if the fragment is attached to a different activity while the old wrapper is
        // still held, because the wrapper and component belong to the first host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!contextInjected) {
            contextInjected = true;
            ((CreatePasswordCallback)generatedComponent()).onCreatePassword((CreateNewPasswordDialogFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, and returning null here keeps injectIfNeeded
        // from wrapping a null context. Once injected is true (the Hilt fix flag is disabled), the
        // held wrapper is returned even after detach.
        if (super.getContext() == null && !injected) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so concurrent callers build only one
        // FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        // Runs once: the wrapper is built on the first call and reused afterwards, so the injected
        // flag is also read only at that moment.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a Hilt wrapper so that views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
