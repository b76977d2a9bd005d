/*
 * Runs the callback at once when the user has a personal email. Otherwise it opens the
 * registration screen and never calls the callback, so the requested action is not resumed after
 * registration.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import app.social.UserUtils;

public final class LoginGate {

    public static void requireLogin(Context context, LoginSuccessCallback callback) {

        if (UserUtils.hasPersonalEmail()) {
            callback.onSuccess();
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.soltator.activities.RegisterActivity");
            context.startActivity(intent);
        }
    }

    public interface LoginSuccessCallback {
        void onSuccess();
    }
}
