package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for Play services Instant Apps (com.google.android.instantapps), which no registry here serves: the one
 * member that Stripe's payment controller calls. Asks the platform whether this app runs as an instant app.
 */
public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
