/*
 * Claims only downward flings faster than 2500 pixels per second; every other gesture stays
 * unhandled.
 */
package adventure2;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return velocityY > 2500.0F;
    }
}
