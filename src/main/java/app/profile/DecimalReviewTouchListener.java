/*
 * Stateless touch handler that acts only on views holding focus and leaves events on unfocused
 * views to normal dispatch.
 */
package app.profile;

import android.view.MotionEvent;
import android.view.View;

// Keeps the parent from intercepting touches while the focused view handles them
public final class DecimalReviewTouchListener implements View.OnTouchListener {
    @Override public boolean onTouch(View view, MotionEvent event) {
        if (view.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // An event whose masked action equals the masked scroll action hands interception back
            // to the parent and is consumed. Every other event returns false, so the view still
            // processes it.
            if ((event.getAction() & MotionEvent.ACTION_MASK)
                    == (MotionEvent.ACTION_SCROLL & MotionEvent.ACTION_MASK)) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }
}
