package app.dialog.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragmentSupport;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for the support note dialog; injection goes through SupportNoteListener once, on first
 * attach.
 */
public abstract class HiltSupportFragmentBase extends AddEditPersonalNoteDialogFragmentSupport2 implements fs.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Worked out once, on the first attach, together with the wrapper.
            disableGetContextFix = bs.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d1() {
        // Double-checked locking; volatile lets the first, unlocked check see a fully constructed
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.d1();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the fix flag is set; after that it always returns
        // the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ds.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag keeps injection to one run across the two onAttach overloads.
        if (!injected) {
            injected = true;
            ((SupportNoteListener) d1()).onSupportNoteDialog((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment attached again to a different activity trips this check.
        dd.b_2.e0(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SupportNoteListener) d1()).onSupportNoteDialog((AddEditPersonalNoteDialogFragmentSupport) this);
        }
    }
}
