package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

/**
 * Touching the URL field hides the name clear button. The URL clear button shows only when the
 * trimmed URL is non-empty.
 */
public final class UrlFieldTouchListener implements View.OnTouchListener {
    public final AddOnlineShopActivity activity;

    public UrlFieldTouchListener(AddOnlineShopActivity addOnlineShopActivity) {
        this.activity = addOnlineShopActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.nameClearButton.setVisibility(View.GONE);
        if (this.activity.addressUrlEdit.getText().toString().trim().length() > 0) {
            this.activity.urlClearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.urlClearButton.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the field still gets focus.
        return false;
    }
}
