/*
 * Gives UserSignupDetailsFragment its own Hilt injection on top of SisuBaseFragment. The final
 * inject overrides the base one and applies UserSignupDetailsFragmentCallback once, using a
 * wrapper and flag separate from the superclass's. Attach builds the wrapper and then injects;
 * getContext and the layout inflater hand out wrapped contexts.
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

import app.sisu.UserSignupDetailsFragmentCallback;

public abstract class Hilt_UserSignupDetailsFragment extends SisuBaseFragment {
   public ContextWrapper contextWrapper4;
   public boolean disableContextWrapper4;
   public boolean injected14 = false;

   /**
    * Public here, but any call after the first does nothing because the wrapper field is already
    * set.
    */
   public final void initializeContext() {
      if(this.contextWrapper4 == null) {
         this.contextWrapper4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableContextWrapper4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      // The superclass onAttach calls inject too, and the flag keeps that second call from
      // injecting again.
      if(!this.injected14) {
         this.injected14 = true;
         ((UserSignupDetailsFragmentCallback)this.generatedComponent()).apply((UserSignupDetailsFragment)this);
      }

   }

   @Override
   public final Context getContext() {
      // Mirrors the base rule: a detached fragment returns null unless the context fix flag is
      // set.
      if(super.getContext() == null && !this.disableContextWrapper4) {
         return null;
      }
      this.initializeContext();
      return this.contextWrapper4;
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
      // The wrapped inflater context lets inflated views resolve this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper4;
      // Fails with IllegalStateException if a wrapper already exists for another activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
