/*
 * Gives the profile fragment Hilt-style injection: a lazily built component manager, a context
 * wrapper made from the fragment's own context, and a single bind through ProfileBinder on attach.
 * Both onAttach overloads wrap the context before injecting, and the injected flag stops bind from
 * running twice when both are called. getContext and onGetLayoutInflater hand out the wrapper, so
 * lookups and inflated views see the fragment's component.
 */
package app.profile;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.fragments.ProfileFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ProfileFragmentHiltBase extends ProfileFragment2 implements GeneratedComponentManager {

	public boolean hasBaseContext;
	public ContextWrapper contextWrapper;
	public boolean injected = false;

	public final Object componentManagerLock = new Object();
	/**
	 * Volatile so the double-checked creation in generatedComponent publishes a fully built
	 * manager; the lock object guards only that creation.
	 */
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			Context base = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
			// Set when the library flag disables the getContext fix; getContext then keeps
			// returning the cached wrapper even after the base context becomes null.
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// Before attach, or after detach with the fix on, the fragment reports no context.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			ProfileBinder binder = (ProfileBinder) generatedComponent();
			binder.bind((ProfileFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// A wrapper left from an earlier attach must belong to the same activity; otherwise
		// checkState throws with the given message.
		Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			ProfileBinder binder = (ProfileBinder) generatedComponent();
			binder.bind((ProfileFragment) this);
		}
	}
}
