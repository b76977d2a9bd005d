package app.reviews.translate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j1_2;

import com.soltator.winedetails.WineActionsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import app.errors.ErrorParser;

/**
 * Fragment base that supplies a Hilt component and wraps the fragment context so views and view
 * models can be injected.
 */
public abstract class HiltFragmentBase extends WineActionsSheet implements fs.b_2 {
    // Created on first use in d1().
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    /**
     * This ensures onFragmentReady runs only once, even though both onAttach overloads can fire.
     */
    public boolean injectedFlag = false;

    public ContextWrapper contextWrapper;
    public boolean componentInjected;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.componentInjected = bs.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object d1() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.d1();
    }

    @Override
    public final Context getContext() {
        // Before attach, null is returned instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.componentInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final j1_2.b_2 getDefaultViewModelProviderFactory() {
        return ds.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectedFlag) {
            injectedFlag = true;
            ((WineActionsFragmentListener) d1()).onFragmentReady((WineActionsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so that views inflated from it reach the
        // fragment's component.
        return result.cloneInContext(new ViewComponentManager.FragmentContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context baseContext = this.contextWrapper;

        // The fragment may reattach only to the activity that backs the existing wrapper. A
        // retained fragment moved to a new activity fails this check.
        ErrorParser.checkState(baseContext == null || f_2.b(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper();
        if (!injectedFlag) {
            injectedFlag = true;
            ((WineActionsFragmentListener) d1()).onFragmentReady((WineActionsFragment) this);
        }
    }
}
