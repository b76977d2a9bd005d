package androidx.compose.foundation.lazy.layout;

import android.content.Context;

/**
 * Small steps several screens share.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The text of a tab or page title given by its string resource.
     */
    public static CharSequence F0(Context context, int titleRes) {
        return context.getString(titleRes);
    }
}
