/*
 * Base activity that registers a LoginCallback to run once its context is available and injects
 * the magic link dependencies at most once. The generated component must implement
 * MagicLinkInjector and the instance must be a MagicLinkActivity, or the casts throw.
 */
package app.listeners;

import com.soltator.activities.MagicLinkActivity;
import profile.ProfileActivityState;

public abstract class InjectableMagicLinkActivity extends ProfileActivityState {

    public boolean magicLinkInjected = false;

    public InjectableMagicLinkActivity() {
        addOnContextAvailableListener(new LoginCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!magicLinkInjected) {
            magicLinkInjected = true; // inject only once
            ((MagicLinkInjector) (generatedComponent()))
                    .injectMagicLink((MagicLinkActivity) InjectableMagicLinkActivity.this);
        }
    }
}
