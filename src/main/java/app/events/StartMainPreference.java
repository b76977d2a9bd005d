/*
 * Constructing an instance calls putPreference with the application instance, the key
 * start_main_activity and true.
 */
package app.events;

import com.soltator.CoreApplication;

public final class StartMainPreference {

    public StartMainPreference() {
        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "start_main_activity", true);
    }
}
