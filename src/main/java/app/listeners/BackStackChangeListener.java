/*
 * Adapts a Kotlin no-argument function to a fragment back-stack listener. Each back-stack change
 * invokes the stored callback, and its return value is discarded.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.soltator.activities.SiSuActivityImpl;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final kotlin.jvm.functions.Function0 callback;

    @Override
    public final void onBackStackChanged() {
        kotlin.jvm.functions.Function0 callback = this.callback;
        int i = SiSuActivityImpl.DEFAULT_ID;
        callback.invoke();
    }

    public BackStackChangeListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }
}
