/*
 * Gives the subclass dependency injection and a component-aware Context on top of the ratings list
 * fragment. On the first onAttach call, from either overload, it wraps the host context, lazily
 * creates a FragmentComponentManager and injects the instance as a TopRatedFragment through
 * TopRatedFragmentInjector; the injected flag stops a second injection. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups resolve through the
 * fragment's component. The component manager is built once under componentLock and shared by
 * every later generatedComponent call.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.profile.TopRatedFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase extends UserRatingsFragment
  implements GeneratedComponentManager
{
  /**
   * When true, getContext keeps returning the old wrapper even after the host context is gone; the
   * value comes from the FragmentGetContextFix flag.
   */
  public boolean allowContextRetrieval;
  public volatile FragmentComponentManager componentManager;
  
  public ContextWrapper contextWrapper;
  public final Object componentLock = new Object();
  public boolean injected = false;
  
  public final void initContextWrapper()
  {
    // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
    // checks that the activity has not changed.
    if (this.contextWrapper == null)
    {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.allowContextRetrieval = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final Object generatedComponent()
  {
    if (this.componentManager == null) {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the lock stops two threads from creating two managers.
      synchronized (this.componentLock)
      {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }
  
  @Override
  public final Context getContext()
  {
    // After detach, super.getContext() is null, so this returns null unless the fix flag is
    // disabled; in that case the stale wrapper is still returned.
    if ((super.getContext() == null) && (!this.allowContextRetrieval)) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    initContextWrapper();
    // dependencies are injected only once per instance
    if (!this.injected)
    {
      this.injected = true;
      ((TopRatedFragmentInjector)generatedComponent()).inject((TopRatedFragment)this);
    }
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // Cloning the inflater around a wrapped context makes views inflated by this fragment see the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  
  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // This fails if a fragment that still holds its first wrapper is attached to a different
    // activity.
    Preconditions.checkState((wrapper == null) || (FragmentComponentManager.findActivity(wrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!this.injected)
    {
      this.injected = true;
      ((TopRatedFragmentInjector)generatedComponent()).inject((TopRatedFragment)this);
    }
  }
}
