/*
 * Gives UserLandingFragment its own Hilt injection on top of SisuBaseFragment. It keeps a separate
 * context wrapper and injected flag, and its final inject overrides the base one, so attaching
 * applies UserLandingFragmentCallback to the fragment. getContext, onGetLayoutInflater and both
 * onAttach overloads repeat the base flow against this class's wrapper.
 */
package com.soltator.fragments.sisu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import app.sisu.UserLandingFragmentCallback;

public abstract class Hilt_UserLandingFragment extends SisuBaseFragment {
   public ContextWrapper contextWrapper2;
   public boolean disableContextWrapper2;
   /**
    * A flag separate from the base class's injected field, so this class tracks its own single
    * injection.
    */
   public boolean injected12 = false;

   private void initializeContext() {
      if(this.contextWrapper2 == null) {
         this.contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContextWrapper2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      // The superclass onAttach also calls inject, which dispatches here, so the flag stops the
      // second call from injecting again.
      if(!this.injected12) {
         this.injected12 = true;
         ((UserLandingFragmentCallback)this.generatedComponent()).apply((UserLandingFragment)this);
      }

   }

   @Override
   public final Context getContext() {
      // Returns null once the fragment is detached, unless the context fix flag read at
      // initialization says to keep returning the wrapper.
      if(super.getContext() == null && !this.disableContextWrapper2) {
         return null;
      }
      this.initializeContext();
      return this.contextWrapper2;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated by this fragment get a context that can reach its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper2;
      // Fails if this fragment already holds a wrapper built for another activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
