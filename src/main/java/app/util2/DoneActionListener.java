/*
 * Editor action listener for the keyboard's Send key. It calls submitEmail on the helper with the
 * three views, the button and the input layout, and consumes the event. Any other action, such as
 * IME_ACTION_DONE, returns false so the field's default handling runs.
 */
package app.util2;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.soltator.views.TextInputLayoutWithEditText;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final FacebookInviteHelper helper;
    public final Button button;
    public final TextInputLayoutWithEditText inputLayout;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public DoneActionListener(FacebookInviteHelper h, Button b, TextInputLayoutWithEditText l, View f, View s, View t) {
        this.helper = h;
        this.button = b;
        this.inputLayout = l;
        this.firstView = f;
        this.secondView = s;
        this.thirdView = t;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            this.helper.submitEmail(this.firstView, this.secondView, this.thirdView, this.button, this.inputLayout);
            return true;
        }
        return false;
    }
}
