package util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Helpers for the sign-in / sign-up screens.
 */
public final class SisuUtil {

    private SisuUtil() {
    }

    /**
     * The country the device is in, as a lower-case ISO code ("us"): the SIM's country, else the
     * network's, else the locale's. Empty when none is known (or there is no context).
     */
    public static String getCurrentCountryCode(Context context) {
        String code = null;
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                code = telephonyManager.getSimCountryIso();
                if (code == null || code.isEmpty()) {
                    code = telephonyManager.getNetworkCountryIso();
                }
            }
            if (code == null || code.isEmpty()) {
                code = Locale.getDefault().getCountry();
            }
        }
        return code == null ? "" : code.toLowerCase(Locale.US);
    }
}
