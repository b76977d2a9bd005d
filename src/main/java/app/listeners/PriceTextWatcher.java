/*
 * Enables the activity's add menu item after any change to the price text, whether it grew or
 * shrank. Nothing here disables it again.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.AddPriceActivity;

/**
 * Any edit of the price makes the form savable.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final AddPriceActivity activity;

    public PriceTextWatcher(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        MenuItem addMenuItem = this.activity.mAddMenuItem;
        // When mAddMenuItem is null the edit enables nothing, and nothing is kept for later.
        if (addMenuItem != null) {
            addMenuItem.setEnabled(true);
        }
    }
}
