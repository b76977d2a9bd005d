package app.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities for intents that another app may or may not handle.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * Starts the intent and tells whether an activity took it; when none can handle it, nothing
     * happens and false is returned. From a context that is not an activity the intent starts a
     * new task.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
