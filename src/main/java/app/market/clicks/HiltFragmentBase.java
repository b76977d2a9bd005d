/*
 * Supplies a fragment base that builds its Hilt fragment component lazily, hands out a context
 * wrapper tied to that component, and injects the fragment once when it attaches. Both onAttach
 * overloads first create the wrapper through ensureContextWrapper, then ask generatedComponent for
 * the component, and they share the wrapper and the injected flag. Any subclass instance must also
 * be a WineClubFAQTasteProfileFragment, because injection casts this to that type.
 */
package app.market.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import com.soltator.fragments.BaseFragment;
import com.soltator.marketsection.fragments.WineClubFAQTasteProfileFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean componentInjected;

    /**
     * The wrapper is built only on the first call and kept across later calls. componentInjected
     * records whether the get-context fix is disabled for that context, and getContext reads it.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists, and the second check inside the lock stops two threads from each
        // building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Without an attached context there is nothing to wrap, unless the fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // run.
        if (!this.injected) {
            this.injected = true;
            ((WineClubFAQTasteProfileFragmentInjector) this.generatedComponent()).injectWineClubFAQTasteProfileFragment((WineClubFAQTasteProfileFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new context from FragmentComponentManager, so views
        // inflated with it get that context and not the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper already exists for a different activity, as happens when a retained
        // fragment is attached again to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((WineClubFAQTasteProfileFragmentInjector) this.generatedComponent()).injectWineClubFAQTasteProfileFragment((WineClubFAQTasteProfileFragment) this);
        }
    }
}
