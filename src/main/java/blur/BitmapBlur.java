package blur;

import android.view.ViewGroup;

import jp.wasabeef.blurry.Blurry;

/**
 * A screen that opens another one over itself (the rating screen, for instance) blurs its root
 * view with Blurry first; when the screen is shown again it calls refresh to take that blur away.
 */
public final class BitmapBlur {

    private BitmapBlur() {
    }

    /** Removes the blurred copy that Blurry laid onto the root view, if there is one. */
    public static void refresh(ViewGroup rootView) {
        Blurry.delete(rootView);
    }
}
