/*
 * Base for a settings fragment that creates its FragmentComponentManager lazily and only once. It
 * wraps the host context so getContext returns the wrapper, and it injects the fragment on its
 * first attach. Both onAttach overloads follow the same order: call super, make the wrapper, then
 * inject if not done yet. Inflaters are cloned around a wrapper built from the inflater, so
 * inflated views get a context tied to the same component manager.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.settings.SettingsBaseFragment;
import com.soltator.settings.SettingsFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableSettingsFragment extends SettingsFragment2 implements GeneratedComponentManager {
    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Taken from FragmentGetContextFix when the wrapper is made. While it is true, getContext
     * keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean isContextReady;

    public final void initContextWrapper() {
        // Built only once. Later attaches keep the first wrapper, which is why the Activity
        // overload checks that the activity has not changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, for example before attach, this returns null
        // instead of a wrapper.
        if (super.getContext() == null && !this.isContextReady) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment are created through the
        // component's factories, with the superclass factory as the base.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        // super runs first, so the host context exists before the wrapper is created from it.
        super.onAttach(context);
        this.initContextWrapper();
        // In androidx, super.onAttach(context) calls the Activity overload when the host has an
        // activity. Injection then usually happens there, and this check skips a second injection.
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentConsumer)generatedComponent()).configureFragment((SettingsBaseFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater around a new wrapper, so every view inflated by this
        // fragment gets a context tied to its component manager.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would still hold the old wrapper. This
        // check fails in that case instead of letting the fragment keep a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentConsumer)generatedComponent()).configureFragment((SettingsBaseFragment)this);
        }
    }
}
