/*
 * Gives ShoppingCartFragmentBase a lazily created FragmentComponentManager, a context and layout
 * inflater wrapped around that component, and Hilt's view-model factory. On first attach, either
 * onAttach overload builds the context wrapper and sets injected. It then casts the generated
 * component to ShoppingCartListener and passes this fragment, cast to ShoppingCartFragment, to
 * onShoppingCartSelected. The injected flag lets that callback fire at most once per instance,
 * even when both overloads run.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.marketsection.ShoppingCartFragment;
import com.soltator.marketsection.ShoppingCartFragmentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltShoppingCartFragment extends ShoppingCartFragmentBase implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;
  public boolean disableGetContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  /**
   * disableGetContext is written only alongside creating the wrapper, so it can be true only once
   * a wrapper exists.
   */
  public final void initializeComponentContext() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read keeps the common path lock-free; the repeated check under
    // componentManagerLock ensures one manager per fragment.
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
    // While detached with the flag false, callers get null instead of the wrapper cached from an
    // earlier attach.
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
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // injected is set before the callback, so a re-entrant attach during the callback skips it.
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements ShoppingCartListener and this
      // instance is a ShoppingCartFragment.
      ShoppingCartListener listener = ((ShoppingCartListener) generatedComponent());
      listener.onShoppingCartSelected((ShoppingCartFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper tied to this fragment, so views inflated through it resolve
    // against the fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails with IllegalStateException if a wrapper from an earlier attach resolves to a different
    // activity, for example when the same fragment instance is attached to a recreated activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ShoppingCartListener listener = ((ShoppingCartListener) generatedComponent());
      listener.onShoppingCartSelected((ShoppingCartFragment) this);
    }
  }
}
