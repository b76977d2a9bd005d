/*
 * Wraps LazyLoadingListFragment with a lazily created FragmentComponentManager, a component-bound
 * context and layout inflater, and Hilt's view-model factory. The first attach, through either
 * onAttach overload, creates the context wrapper, marks injected, and passes this instance as an
 * UpsellingFragment to onUpsellingFragmentSelected on the generated component cast to
 * UpsellingFragmentListener. Later attaches reuse the wrapper and skip the callback.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.marketsection.LazyLoadingListFragment;
import com.soltator.marketsection.UpsellingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltUpsellingFragment extends LazyLoadingListFragment implements GeneratedComponentManager {

  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Private here, so only this class's getContext and onAttach overloads can create the wrapper.
   */
  private void initializeComponentContext() {
    if(contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is captured only with the first wrapper, so it stays false until a wrapper
      // exists.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field is read without locking first; the lock is taken only while it is still
    // null.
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
    // Trace: detached with the flag false yields null; detached with the flag true yields the
    // wrapper from the earlier attach.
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
    // Setting injected first means repeated attaches, or a re-entrant one, do not call the
    // listener again.
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless the component implements UpsellingFragmentListener and
      // this instance is an UpsellingFragment.
      UpsellingFragmentListener listener = ((UpsellingFragmentListener) generatedComponent());
      listener.onUpsellingFragmentSelected((UpsellingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The clone's wrapper ties inflated views to this fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException if an existing wrapper's activity differs from the activity now
    // being attached.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      UpsellingFragmentListener listener = ((UpsellingFragmentListener) generatedComponent());
      listener.onUpsellingFragmentSelected((UpsellingFragment) this);
    }
  }
}
