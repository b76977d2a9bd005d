/*
 * Shows one button of a chat button menu as pressed while it is touched: touch down calls the
 * holder's static styleButton with true, and touch up or cancel calls it with false.
 */
package chat.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Shows a chat button pressed while it is touched.
 */
public final class ChatButtonTouchListener implements View.OnTouchListener {
    public final ChatButtonMenuViewHolder holder;
    public final Button button;

    public ChatButtonTouchListener(ChatButtonMenuViewHolder holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatButtonMenuViewHolder.styleButton(holder, button, true);
                break;
            // Cancel is handled like up, so a gesture that a parent view intercepts still resets
            // the style; other actions such as move leave it as it is.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ChatButtonMenuViewHolder.styleButton(holder, button, false);
                break;
        }
        // Not consumed, so the click still follows.
        return false;
    }
}
