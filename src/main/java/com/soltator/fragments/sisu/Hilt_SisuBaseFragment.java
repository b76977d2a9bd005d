/*
 * Wires Dagger Hilt injection into a Fragment. On attach it wraps the host context and then
 * injects the fragment once, through a component taken from a FragmentComponentManager that is
 * created on first use. getContext and onGetLayoutInflater hand out wrapped contexts so that
 * lookups and inflated views resolve against the fragment's component, and the default ViewModel
 * factory is routed through Hilt. The wrapper is built in onAttach before getContext returns it,
 * and inject reaches the component through generatedComponent.
 */
package com.soltator.fragments.sisu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import app.sisu.SisuBaseFragmentCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SisuBaseFragment extends Fragment implements GeneratedComponentManager {
   public ContextWrapper contextWrapper;
   public boolean disableContextWrapper;
   /**
    * Volatile so that a manager written inside the lock in generatedComponent is visible to
    * threads that read the field outside the lock.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Both onAttach overloads call inject, so this flag keeps the members from being applied more
    * than once.
    */
   public boolean injected = false;

   private void initializeContext() {
      // The wrapper is built once per instance and reused on later attaches, which is why
      // onAttach(Activity) checks that the activity has not changed.
      if(this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void inject() {
      if(!this.injected) {
         this.injected = true;
         ((SisuBaseFragmentCallback)this.generatedComponent()).apply((SisuBaseFragment)this);
      }

   }

   @Override
   public final Object generatedComponent() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            // Second check inside the lock, because another thread may have created the manager
            // while this one waited.
            if(this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public Context getContext() {
      // After detach, super.getContext() is null and this returns null as a plain Fragment would,
      // unless the flag is set, in which case the old wrapper is returned.
      if(super.getContext() == null && !this.disableContextWrapper) {
         return null;
      }
      initializeContext();
      return this.contextWrapper;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater with a wrapped context lets views inflated for this fragment reach
      // the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Throws IllegalStateException when a wrapper already exists for a different activity, for
      // example when a fragment is re-attached after its activity was recreated.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
