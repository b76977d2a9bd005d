package app.dialog.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.dialogfragments.BaseNetPromoterDialogFragment;
import com.soltator.dialogfragments.NetPromoterDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for the net promoter dialog; injects through NetPromoterCallback once, on first
 * attach.
 */
public abstract class HiltNetPromoterDialogFragment extends BaseNetPromoterDialogFragment implements fs.b_2 {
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
        // Double-checked locking; volatile makes the first, unlocked null check see a fully built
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
        // Before attach this returns null unless the fix flag is set; later calls reuse the same
        // wrapper.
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
        // The flag keeps injection to one run across both onAttach overloads.
        if (!injected) {
            injected = true;
            ((NetPromoterCallback) d1()).onNetPromoterDialog((NetPromoterDialogFragment) this);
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
            ((NetPromoterCallback) d1()).onNetPromoterDialog((NetPromoterDialogFragment) this);
        }
    }
}
