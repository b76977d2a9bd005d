/*
 * On completion of the push token task, stores the token under "push_token" in the wine-list
 * preferences and then sends it through UserSession. Any exception, including getResult throwing
 * for a failed task, is recorded to Analytics instead of being propagated.
 */
package app.util2;

import app.network3.UserSession;
import com.soltator.CoreApplication;
import analytics.Analytics;

public final class PushTokenListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<String> task) {
        try {
            String token = task.getResult();
            CoreApplication.instance.getWineListPreferences().edit().putString("push_token", token).apply();
            UserSession.sendPushToken2(token);
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
        }
    }
}
