package share;

import android.content.Intent;

/**
 * Helpers for share intents.
 */
public final class ShareIntentHelper {

    private ShareIntentHelper() {
    }

    /**
     * Drops the intent's clip data, and with it the read grant that the clip data carried.
     */
    public static void removeClipData(Intent intent) {
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
