/*
 * A base settings activity that injects its dependencies once, through a listener registered in
 * the constructor that fires when the activity first gets a context.
 */
package app.prefs;

import com.soltator.settings.BaseSettingsActivity;
import com.soltator.settings.SettingsActivity;

public abstract class InjectableSettingsActivity extends BaseSettingsActivity {
    public boolean injected = false;

    public InjectableSettingsActivity() {
        super();
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context event never injects a second
            // time.
            this.injected = true;
            ((SettingsActivityConsumer)generatedComponent()).configureActivity((SettingsActivity)this);
        }
    }
}
