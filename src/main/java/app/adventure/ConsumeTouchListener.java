/*
 * Returns true for every touch, marking each event as consumed so the view's own touch and click
 * handling never runs.
 */
package app.adventure;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.soltator.wine_adventure.activities.FlurpActivity;

public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Bitmap bitmap = FlurpActivity.staticPageBitmap;
        return true;
    }
}
