package navigation;

import android.widget.PopupWindow;

/**
 * A popup shown over a screen at a given place.
 */
public class NavigationPopup extends PopupWindow {
    public static final int DEFAULT_STATE = 0;
}
