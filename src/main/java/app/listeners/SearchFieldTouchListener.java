/*
 * On each touch of the view it is attached to, hides the URL clear button and shows the name clear
 * button only while the name field has non-blank text.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class SearchFieldTouchListener implements View.OnTouchListener {
    public final AddOnlineShopActivity activity;

    public SearchFieldTouchListener(AddOnlineShopActivity addOnlineShopActivity) {
        this.activity = addOnlineShopActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.urlClearButton.setVisibility(View.GONE);
        // trim makes whitespace-only text count as empty, so "  " hides the name clear button.
        if (this.activity.nameEdit.getText().toString().trim().length() > 0) {
            this.activity.nameClearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.nameClearButton.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
