package util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Small view helpers of the case screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The screen draws its own status bar background, in its theme's colour. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
