/*
 * Lets a component receive the preference-profile detail activity it belongs to.
 */
package app.browse;

import com.soltator.marketsection.activities.PreferenceProfileDetailBaseActivity;

public interface PreferenceProfileAttachable {
    void attach(PreferenceProfileDetailBaseActivity activity);
}
