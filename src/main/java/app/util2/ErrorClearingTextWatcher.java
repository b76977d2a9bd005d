/*
 * Text watcher that resets an input layout after each edit. It turns the error off, calls
 * setSmokeColor and shows the end icon again. This runs on every change, whether or not an error
 * was showing.
 */
package app.util2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.views.TextInputLayoutWithEditText;

public final class ErrorClearingTextWatcher implements TextWatcher {
    public final TextInputLayoutWithEditText layout;

    public ErrorClearingTextWatcher(TextInputLayoutWithEditText layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //Do not need to do anything here
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        //Do not need to do anything here
    }

    @Override
    public final void afterTextChanged(Editable s) {
        layout.setErrorEnabled(false);
        layout.setSmokeColor();
        layout.setEndIconVisible(true);
    }
}
