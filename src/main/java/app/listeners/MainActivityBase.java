/*
 * Base of MainActivity that triggers member injection once a context is available, through a
 * listener registered in the constructor.
 */
package app.listeners;

import com.soltator.activities.MainActivity;
import com.soltator.activities.MainTabActivity;

public abstract class MainActivityBase extends MainTabActivity {
    public boolean attached = false;

    public MainActivityBase() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final void injectMembers() {
        // The attached flag turns repeat calls into no-ops, so injection runs once per instance.
        if (!attached) {
            attached = true;
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        }
    }

}
