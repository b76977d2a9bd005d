/*
 * Marks an editor action as handled only when a key event for Enter arrives, and returns false for
 * null events, such as IME actions.
 */
package app.dialog.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EnterKeyListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

}
