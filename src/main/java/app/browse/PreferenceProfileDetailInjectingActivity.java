/*
 * Base activity that has its dependencies injected once, as soon as a context is available. The
 * constructor registers a listener that calls injectIfNeeded, and that method hands this activity
 * to the generated component's injector.
 */
package app.browse;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public abstract class PreferenceProfileDetailInjectingActivity extends BaseDetailActivity {

    /**
     * Guards against a second injection if the context-available callback fires again.
     */
    public boolean injected = false;

    public PreferenceProfileDetailInjectingActivity() {
        addOnContextAvailableListener(new PreferenceProfileInjectListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            PreferenceProfileDetailInjector attachment = (PreferenceProfileDetailInjector) generatedComponent();
            // The cast requires the runtime object to be a PreferenceProfileDetailBaseActivity, or
            // this throws ClassCastException.
            attachment.inject((PreferenceProfileDetailBaseActivity) this);
        }
    }
}
