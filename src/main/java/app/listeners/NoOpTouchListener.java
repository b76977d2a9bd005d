package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on the view it is set on and does nothing with it, so touches on the own-rank
 * row don't reach the list below.
 */
public final class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
