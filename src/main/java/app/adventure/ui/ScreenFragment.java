/*
 * Adds Hilt component wiring to the adventure library fragment: a lazily built
 * FragmentComponentManager supplies the component, and the first onAttach casts that component to
 * AdventureLibraryInjector and injects this fragment. The fragment's context, layout inflater and
 * default ViewModel factory are replaced with component-aware versions, so views and ViewModels
 * created through them can resolve Hilt bindings.
 */
package app.adventure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ScreenFragment extends AdventureListHolder implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix; when false, getContext returns null once the base context is
     * gone instead of handing out the wrapper.
     */
    public boolean componentInjected;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection, since both onAttach overloads can run during one attach.
     */
    public boolean injected = false;

    public final void initializeComponentContext() {
        // Created only once; later attaches reuse the wrapper, which onAttach(Activity) requires
        // to belong to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        if (super.getContext() == null && !componentInjected) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();

        if (!injected) {
            // The cast requires the runtime class to be WineAdventureLibraryFragment; any other
            // subclass fails here with ClassCastException.
            injected = true;
            ((AdventureLibraryInjector) this.generatedComponent()).inject((WineAdventureLibraryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity would still carry the old wrapper, so
        // this throws instead of injecting with a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();

        if (!injected) {
            injected = true;
            ((AdventureLibraryInjector) this.generatedComponent()).inject((WineAdventureLibraryFragment) this);
        }
    }
}
