package listeners;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CompareWinesActivity;

import app.listeners.CompareWinesCallback;

/**
 * Base of CompareWinesActivity: injects it once, through the activity component's
 * CompareWinesCallback, when a context becomes available.
 */
public abstract class CompareWinesBaseActivity extends BaseActivity {

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CompareWinesCallback) generatedComponent()).accept((CompareWinesActivity) this);
        }
    }
}
