/*
 * Performs the location picker's one-time injection once a context becomes available.
 */
package checkout;

import android.content.Context;

import com.soltator.checkout.activities.LocationPickerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LocationPickerContextListener implements OnContextAvailableListener
{
    public final LocationPickerActivityBase activity;
    
    public LocationPickerContextListener(final LocationPickerActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        final LocationPickerActivityBase activity = this.activity;
        // The flag is set before inject is called, so a repeated callback skips the injection.
        if (!activity.injected) {
            activity.injected = true;
            final LocationPickerInjector injector = (LocationPickerInjector)activity.generatedComponent();
            final LocationPickerActivity locationPickerActivity = (LocationPickerActivity)activity;
            // This inject takes no arguments, so the activity instance is never passed to the
            // component.
            injector.inject();
        }
    }
}
