/*
 * Gives UserSignInFragment its own Hilt injection on top of SisuBaseFragment. It holds a separate
 * wrapper and flag, and its final inject overrides the base one, so every attach applies
 * UserSignInFragmentCallback to this fragment. The context, inflater and attach overrides follow
 * the same order as the base: attach, build the wrapper once, then inject.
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

import app.sisu.UserSignInFragmentCallback;

public abstract class Hilt_UserSignInFragment extends SisuBaseFragment {
   public ContextWrapper contextWrapper3;
   public boolean disableContextWrapper3;
   /**
    * Set on the first inject, so the two onAttach paths and the superclass's own call inject only
    * once.
    */
   public boolean injected13 = false;

   private void initializeContext() {
      // Only the first call builds the wrapper, so later calls keep the original host context.
      if(this.contextWrapper3 == null) {
         this.contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContextWrapper3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if(!this.injected13) {
         this.injected13 = true;
         ((UserSignInFragmentCallback)this.generatedComponent()).apply((UserSignInFragment)this);
      }

   }

   @Override
   public final Context getContext() {
      // A detached fragment reports no context unless the flag read from the host context disables
      // that.
      if(super.getContext() == null && !this.disableContextWrapper3) {
         return null;
      }
      this.initializeContext();
      return this.contextWrapper3;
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
      // The cloned inflater carries a wrapped context, so views it inflates can reach this
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper3;
      // Throws IllegalStateException when an earlier wrapper belongs to a different activity than
      // the one now attaching.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
