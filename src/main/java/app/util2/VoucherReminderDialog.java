package app.util2;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * The voucher code reminder shown as a popup at the top of a screen: a title, an optional action
 * text and a close button. The popup itself is built when it is shown; closing it tells the
 * listener first.
 */
public final class VoucherReminderDialog {

    public final Activity activity;
    public final Listener listener;
    public String title;
    public String actionText;
    /**
     * The apply action of the reminder; without one the popup's body is not clickable.
     */
    public Object action;
    public PopupWindow popup;

    public VoucherReminderDialog(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface Listener {
        void onClose();
    }
}
