/*
 * Hilt base fragment that supplies a wrapped context, a Hilt view-model factory and a layout
 * inflater tied to the fragment's component, and injects the fragment once on attach. The
 * component manager is created lazily under a lock. Attaching builds the context wrapper, then
 * casts the generated component to ReviewActionsVisitor and passes this fragment, as a
 * ReviewActionsFragment, to visit. getContext and onGetLayoutInflater hand out the wrapped context
 * rather than the plain one.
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

import com.soltator.fragments.ReviewActionsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base that wraps the fragment context and injects the ReviewActionsFragment.
 */
public abstract class ReviewActionsBaseFragment extends ReviewActionsFragment2 implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected = false;

    public ReviewActionsBaseFragment() {
        super();
    }

    public final void initContextWrapper() {
        // The wrapper is built once, from the first plain context seen. contextReady records the
        // FragmentGetContextFix flag for that context and lets getContext keep returning the
        // wrapper once the plain context is gone.
        if (contextWrapper == null) {
            Context uiContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(uiContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the inner
        // check stops two threads from each creating a manager.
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
        // With no plain context and the flag off, null is returned as for an unattached fragment.
        // Otherwise the wrapper is created if needed and returned.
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
        // If the fragment is re-attached to a different activity than the one its wrapper was
        // built from, this check throws IllegalStateException.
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
        // Views inflated here get a context wrapped around the base inflater, so they can reach
        // the fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // Injects the fragment only once.
    private void inject() {
        // Both attach overloads reach this method. The flag makes every call after the first
        // return without injecting again.
        if (!injected) {
            injected = true;
            ReviewActionsVisitor injectable =
                    ((ReviewActionsVisitor) generatedComponent());
            ReviewActionsFragment fragment = (ReviewActionsFragment) this;
            injectable.visit(fragment);
        }
    }
}
