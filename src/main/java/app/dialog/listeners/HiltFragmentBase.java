package app.dialog.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for the note dialog: builds the component once and injects through NoteListener on
 * first attach.
 */
public abstract class HiltFragmentBase extends AddEditPersonalNoteDialogFragment2 implements fs.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Worked out once, together with the wrapper, from the first attached context.
            disableGetContextFix = bs.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d1() {
        // Double-checked locking; the volatile field makes the first, lock-free read see a fully
        // built manager.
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
        // the same wrapper.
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
        // The injected flag makes injection run once, even though both onAttach overloads can be
        // called.
        if (!injected) {
            injected = true;
            ((NoteListener) d1()).onNoteDialog((AddEditPersonalNoteDialogFragment) this);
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
        // A retained fragment attached again to a different activity fails this check.
        dd.b_2.e0(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((NoteListener) d1()).onNoteDialog((AddEditPersonalNoteDialogFragment) this);
        }
    }
}
