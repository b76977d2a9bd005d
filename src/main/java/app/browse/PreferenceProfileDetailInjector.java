package app.browse;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

/**
 * PreferenceProfileDetailInjectingActivity casts its component to this to inject itself once.
 */
public interface PreferenceProfileDetailInjector {
    void inject(PreferenceProfileDetailBaseActivity activity);
}
