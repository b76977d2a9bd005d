/*
 * Connects the location picker fragment to a Hilt component. When the fragment attaches, it wraps
 * the fragment's context in a component-aware ContextWrapper, creates the FragmentComponentManager
 * lazily, and injects the fragment once through LocationPickerInjector. getContext, the layout
 * inflater and the default ViewModel factory all go through that component. An attach must happen
 * first, and the concrete instance must be a LocationPickerFragment, or the cast during injection
 * throws.
 */
package locationpicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.checkout.fragments.LocationPickerFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltLocationPickerBase extends LocationPickerFragmentBase implements GeneratedComponentManager {

    /**
     * Volatile because generatedComponent checks it once outside componentLock and once inside, so
     * only one manager is ever created.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second onAttach, or the onAttach(Activity) and
     * onAttach(Context) pair, injects only once.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;
    public boolean contextInjected;

    /**
     * Builds the wrapper only on first use. The flag computed with it decides whether getContext
     * keeps returning the wrapper after the parent context is gone.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Before attach, and after detach when the flag is false, this returns null as a plain
        // fragment would. When the flag is true and a wrapper exists, the stale wrapper is
        // returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component, not only to the
        // activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, so the ViewModelProvider(this) call in
        // LocationPickerFragmentBase.onCreate resolves through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to the same activity; attaching the same
        // instance to another activity fails here.
        Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((LocationPickerInjector) generatedComponent()).inject((LocationPickerFragment) HiltLocationPickerBase.this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((LocationPickerInjector) generatedComponent()).inject((LocationPickerFragment) HiltLocationPickerBase.this);
        }
    }
}
