/*
 * Hilt base fragment for the scanning screen. It hands out a context wrapper, a Hilt view-model
 * factory and an inflater bound to the fragment's component. On attach it injects the fragment
 * once, casting the lazily built generated component to ScanningCallback and passing this
 * fragment, as a ScanningFragment, to onScanningReady. The component manager is shared across
 * threads behind a volatile field and a lock object.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ScanningFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base that wraps the fragment context and injects the ScanningFragment.
 */
public abstract class ScanningBaseFragment extends ScanProgressFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected = false;

    public ScanningBaseFragment() {
        super();
    }

    public final void initContextWrapper() {
        // Built only once, from the first plain context. contextReady keeps the
        // FragmentGetContextFix flag for that context, and getContext relies on it after the plain
        // context is gone.
        if (contextWrapper == null) {
            Context uiContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(uiContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking once the manager exists; the second, inside the lock,
        // prevents a duplicate manager when two threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Returns null, like an unattached fragment, only when there is no plain context and the
        // flag is off. Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to an activity other than the one behind the existing wrapper throws
        // IllegalStateException here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper, so views inflated for this
        // fragment can reach its component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // Injects the fragment only once.
    private void inject() {
        // Either attach overload may call this more than once. The flag keeps injection to the
        // first call.
        if (!injected) {
            injected = true;
            ScanningCallback injectable =
                    ((ScanningCallback) generatedComponent());
            ScanningFragment fragment = (ScanningFragment) this;
            injectable.onScanningReady(fragment);
        }
    }
}
