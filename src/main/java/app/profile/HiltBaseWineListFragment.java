/*
 * Adds Hilt dependency injection to a wine list fragment. On first attach it builds the fragment's
 * component and passes the fragment to BaseWineListInjector.inject. The component manager is
 * created lazily under a lock. The fragment's context and layout inflater are swapped for Hilt
 * context wrappers, so lookups and inflated views reach that component. componentInjected limits
 * injection to a single run, whichever onAttach overload fires and however often. The Activity
 * overload also rejects attaching to a different activity than the existing wrapper belongs to.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.BaseWineListFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseWineListFragment extends WineListFragment2 implements GeneratedComponentManager {
    /**
     * Set before inject is called, so a second attach never injects again.
     */
    public boolean componentInjected = false;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean wrapsParentContext;

    /**
     * Builds the wrapper only once. wrapsParentContext records the Hilt flag as read at that
     * moment, and getContext consults it later.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapsParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the recorded flag is set, in which case
        // the earlier wrapper is returned even after detach.
        if (super.getContext() == null && !this.wrapsParentContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so ViewModels requested through this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((BaseWineListInjector) generatedComponent()).inject((BaseWineListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get the Hilt wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws when a wrapper already exists for another activity, because it would still point
        // at the old activity's component.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((BaseWineListInjector) generatedComponent()).inject((BaseWineListFragment) this);
        }
    }
}
