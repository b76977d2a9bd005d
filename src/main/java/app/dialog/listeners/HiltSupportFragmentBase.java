/*
 * Adds Hilt injection to the support variant of the personal-note dialog fragment. It builds a
 * FragmentComponentManager lazily, wraps the fragment's context so lookups resolve through the
 * fragment component, and injects once on attach by casting the generated component to
 * SupportNoteListener and passing itself in. Both onAttach overloads run that same one-time
 * injection, guarded by injected. The Activity overload also rejects a reattach to a different
 * activity. getContext and the layout inflater both hand out the Hilt wrapper rather than the raw
 * context.
 */
package app.dialog.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSupportFragmentBase extends AddEditPersonalNoteDialogFragmentSupportBase implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Set before the inject call, so a second onAttach on the same instance skips injection.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on first use. A later call keeps the old wrapper even if the base
     * context has changed.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock ensures only one manager is created, even if two
        // threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached and the fix flag is off. With the flag set,
        // a wrapper built during an earlier attach keeps being returned after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SupportNoteListener) generatedComponent()).onSupportNoteDialog((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated for this fragment see the Hilt wrapper as
        // their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to this same activity, so a fragment
        // retained across activities fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SupportNoteListener) generatedComponent()).onSupportNoteDialog((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }
}
