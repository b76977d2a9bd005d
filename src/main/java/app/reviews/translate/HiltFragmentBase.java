/*
 * Gives a fragment Hilt-style dependency wiring. A FragmentComponentManager is built lazily to
 * supply the component, and every Context or LayoutInflater the fragment hands out is wrapped by
 * FragmentComponentManager.createContextWrapper, so views and lookups resolve through that
 * component. On the first attach, through either onAttach overload, the wrapper is created and the
 * component is cast to WineActionsFragmentListener to receive onFragmentReady for this fragment. A
 * concrete subclass must therefore be a WineActionsFragment, or that cast throws. injectedFlag
 * limits that call to one per instance.
 */
package app.reviews.translate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.winedetails.WineActionsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends WineActionsSheet implements GeneratedComponentManager<Object> {
    // Created on first use in generatedComponent().
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injectedFlag = false;

    public ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true,
     * getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean componentInjected;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this class overrides getContext() to call back into
            // this method.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.componentInjected) {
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectedFlag) {
            injectedFlag = true;
            ((WineActionsFragmentListener) generatedComponent()).onFragmentReady((WineActionsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context baseContext = this.contextWrapper;

        // A wrapper left from an earlier attach must belong to the same activity. A fragment
        // re-attached to a different activity fails here with IllegalArgumentException.
        Preconditions.checkArgument(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper();
        if (!injectedFlag) {
            injectedFlag = true;
            ((WineActionsFragmentListener) generatedComponent()).onFragmentReady((WineActionsFragment) this);
        }
    }
}
