/*
 * Gives a plain Fragment Hilt injection aimed at DecimalReviewFragment. It builds a component for
 * the fragment once and passes the fragment to DecimalReviewVisitor.visit during the first
 * onAttach. getContext and onGetLayoutInflater return Hilt context wrappers, so dependency lookups
 * and views inflated in this fragment resolve against its component. The component manager is
 * created lazily with double-checked locking, and componentInjected stops repeat attaches from
 * injecting again. Unlike the Activity overload, the Context overload of onAttach is not final, so
 * a subclass may override it but must call super to keep injection.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.DecimalReviewFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDecimalReviewFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Flipped to true before visit runs, so injection happens once even if both onAttach overloads
     * fire.
     */
    public boolean componentInjected = false;

    /**
     * Read without the lock first. volatile makes a manager created by one thread fully visible to
     * the others.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean wrapsParentContext;

    /**
     * Creates the wrapper on the first call only. The flag stored alongside it decides whether
     * getContext may hand it out after the host context is gone.
     */
    private void initContextWrapper() {
        if (!(this.contextWrapper == null)) {
            return;
        }
        this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        this.wrapsParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Returns null before attach or after detach, unless the Hilt flag recorded with the
        // wrapper was set.
        if ((super.getContext() == null) && (!this.wrapsParentContext)) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels obtained from this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        ((DecimalReviewVisitor) generatedComponent()).visit((DecimalReviewFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the original inflater's settings but carries the Hilt wrapper as context
        // for inflated views.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a first attach, or a re-attach to the same activity the wrapper was built for,
        // passes this check.
        Preconditions.checkState((this.contextWrapper == null) || (FragmentComponentManager.findActivity(this.contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        ((DecimalReviewVisitor) generatedComponent()).visit((DecimalReviewFragment) this);
    }
}
