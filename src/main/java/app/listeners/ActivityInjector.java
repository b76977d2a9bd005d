package app.listeners;

import com.soltator.activities.BaseFragmentActivity;

/**
 * InjectableFragmentActivity casts its component to this to inject a fragment activity once.
 */
public interface ActivityInjector {
    void inject(BaseFragmentActivity activity);
}
