package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;

/** Uses the given color while the button is pressed down and the button's own color otherwise. */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final GradientDrawable background;
    public final InAppButton button;
    public final int color;

    public ButtonTouchListener(int color, GradientDrawable bg, InAppButton btn) {
        this.color = color;
        this.background = bg;
        this.button = btn;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN; every other action, including UP, MOVE and CANCEL,
        // restores the button's own background color.
        if (event.getAction() == 0) {
            background.setColor(color);
        } else {
            background.setColor(button.getBackgroundColor());
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
