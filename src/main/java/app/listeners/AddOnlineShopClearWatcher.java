/*
 * Text watcher for the add-online-shop form: after each edit, it hides the name clear button and
 * shows the URL clear button only while the URL field holds text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class AddOnlineShopClearWatcher implements TextWatcher {
    public final AddOnlineShopActivity activity;

    public AddOnlineShopClearWatcher(AddOnlineShopActivity args) {
        this.activity = args;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.nameClearButton.setVisibility(View.GONE);
        // The length is checked without trimming, so a URL field holding only spaces still shows
        // its clear button.
        if (this.activity.addressUrlEdit.getText().toString().length() > 0) {
            this.activity.urlClearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.urlClearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
