/*
 * Base activity that registers a context-available callback in its constructor and, when that
 * callback fires, injects its members once through the generated component.
 */
package app.listeners;

import com.soltator.activities.BaseFragmentActivity;

public abstract class InjectableFragmentActivity extends MenuHostFragment {
    public boolean injected = false;

    public InjectableFragmentActivity() {
        addOnContextAvailableListener(new InjectContextCallback(this));
    }

    @Override
    public void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) generatedComponent()).inject((BaseFragmentActivity) this);
        }
    }
}
