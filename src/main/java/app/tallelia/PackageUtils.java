package app.tallelia;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package lookups for the share buttons.
 */
public final class PackageUtils {

    /**
     * True when the package is installed on this device.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
