/*
 * Adds dependency-injection plumbing on top of MerchandizingListFragment. It lazily builds one
 * FragmentComponentManager and wraps the fragment's context and layout inflater so they resolve
 * against that component. View-model creation goes through Hilt's default factories. On first
 * attach, either onAttach overload sets up the context wrapper, then casts the generated component
 * to MerchandizingFragmentInjector and injects this instance as a MerchandizingFragment. The
 * injected flag, contextWrapper and the component manager are shared by those calls and persist
 * for the instance's lifetime.
 */
package app.callbacks3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.marketsection.MerchandizingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltMerchandizingFragment extends MerchandizingListFragment
		implements
		GeneratedComponentManager
{
	public ContextWrapper contextWrapper;
	public boolean disableGetContext;
	public volatile FragmentComponentManager fragmentComponentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;

	public final void initializeComponentContext()
	{
		if ( contextWrapper == null )
		{
			// Only the first call builds the wrapper and reads the flag; later calls keep both,
			// even across re-attaches.
			contextWrapper = FragmentComponentManager.createContextWrapper( super.getContext() , this );
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext() );
		}
	}

	@Override
	public final Object generatedComponent()
	{
		if ( fragmentComponentManager == null )
		{
			// Double-checked locking: the volatile field lets later callers skip the lock, and the
			// second null check inside stops two threads that both saw null from building two
			// managers.
			synchronized ( componentManagerLock )
			{
				if ( fragmentComponentManager == null )
				{
					fragmentComponentManager = new FragmentComponentManager( this );
				}
			}
		}
		return fragmentComponentManager.generatedComponent();
	}

	@Override
	public final Context getContext()
	{
		// Trace: before any attach, super.getContext() is null and disableGetContext is still
		// false, so null is returned; once the flag has been set true, the cached wrapper is
		// returned even while detached.
		if ( super.getContext() == null && ! disableGetContext )
		{
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory( this , super.getDefaultViewModelProviderFactory() );
	}

	@Override
	public final void onAttach( Context context )
	{
		// Runs MerchandizingListFragment.onAttach first, which throws ClassCastException unless
		// the context implements RecyclerView.OnItemTouchListener, so injection is never reached
		// for such a host.
		super.onAttach( context );
		initializeComponentContext();
		if ( ! injected )
		{
			injected = true;
			// Both casts throw ClassCastException unless the component implements
			// MerchandizingFragmentInjector and the concrete subclass is a MerchandizingFragment.
			MerchandizingFragmentInjector fragmentInjector = ( MerchandizingFragmentInjector ) generatedComponent();
			MerchandizingFragment merchandizingFragment = ( MerchandizingFragment ) this;
			fragmentInjector.inject( merchandizingFragment );
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater( Bundle savedInstanceState )
	{
		LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper( inflater , this )
		);
	}

	@Override
	public final void onAttach( Activity activity )
	{
		super.onAttach( activity );

		ContextWrapper wrapper = contextWrapper;
		// Throws IllegalStateException when a wrapper from an earlier attach resolves to an
		// activity other than the one now passed in.
		Preconditions.checkState(
				wrapper == null
				|| FragmentComponentManager.findActivity( wrapper ) == activity ,
				"onAttach called multiple times with different Context!"
				+ " Hilt Fragments should not be retained." );

		initializeComponentContext();
		if ( ! injected )
		{
			injected = true;
			MerchandizingFragmentInjector injector = ( MerchandizingFragmentInjector ) generatedComponent();
			MerchandizingFragment merchandizingFragment = ( MerchandizingFragment ) this;
			injector.inject( merchandizingFragment );
		}
	}
}
