/*
 * Extends the platform Fragment with a lazily built FragmentComponentManager, a context and layout
 * inflater wrapped around that component, and Hilt's view-model factory. On first attach, either
 * onAttach overload sets up the wrapper, marks injected, and hands this instance, cast to
 * ShoppingCartsOverviewFragment, to onCartsOverviewSelected on the generated component cast to
 * ShoppingCartsOverviewListener. The wrapper, flag and manager live in fields shared by every
 * method here.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.marketsection.ShoppingCartsOverviewFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltShoppingCartsOverviewFragment extends Fragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Final and private to each instance, so every fragment locks on its own monitor when creating
   * its manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final void initializeComponentContext() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, at the same moment the wrapper is created, and never refreshed afterwards.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The second check inside the lock stops two threads that both saw null from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when detached and the flag is false; in every other case the cached
    // wrapper is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement
      // ShoppingCartsOverviewListener.
      ShoppingCartsOverviewListener listener = ((ShoppingCartsOverviewListener) generatedComponent());
      listener.onCartsOverviewSelected((ShoppingCartsOverviewFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through the returned clone sees a context bound to this fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach is accepted only when no wrapper exists yet or the wrapper's activity is the
    // one passed in; otherwise IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ShoppingCartsOverviewListener listener = ((ShoppingCartsOverviewListener) generatedComponent());
      listener.onCartsOverviewSelected((ShoppingCartsOverviewFragment) this);
    }
  }
}
