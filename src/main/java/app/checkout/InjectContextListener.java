/*
 * Links the activity's context-available event to its one-time injection by calling the shipping
 * options activity's injectIfNeeded.
 */
package app.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectContextListener implements OnContextAvailableListener {

    public final InjectableShippingOptionsActivity activity;

    public InjectContextListener(InjectableShippingOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
