package chat.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.salesforce.android.service.common.ui.views.SalesforceButton;

/**
 * Dims a menu button's background while it is touched and restores full opacity when the touch
 * ends or is cancelled.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    
    public final SalesforceButton button;

    public ButtonTouchListener(SalesforceButton button) {
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // 77 of 255 is about 30% opacity.
                button.getBackground().setAlpha(77);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both restore the alpha.
                button.getBackground().setAlpha(255);
                break;
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
