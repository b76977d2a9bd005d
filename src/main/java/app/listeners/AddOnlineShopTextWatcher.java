/*
 * Text watcher for the add-online-shop form: after each edit, it ties the add menu item and the
 * name clear button to whether the name field holds non-blank text, and it hides the URL clear
 * button.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class AddOnlineShopTextWatcher implements TextWatcher {
    public final AddOnlineShopActivity activity;

    public AddOnlineShopTextWatcher(AddOnlineShopActivity args) {
        this.activity = args;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The URL clear button is hidden on every edit, whatever the name holds, just as the other
        // watcher hides the name clear button.
        this.activity.urlClearButton.setVisibility(View.GONE);
        // Whitespace-only names count as empty and keep adding disabled.
        // A null addMenuItem means the menu is not made yet (a recreated form restoring its name).
        if (this.activity.nameEdit.getText().toString().trim().length() > 0) {
            if (this.activity.addMenuItem != null)
                this.activity.addMenuItem.setEnabled(true);
            this.activity.nameClearButton.setVisibility(View.VISIBLE);
            return;
        }
        // Reached for an empty or blank name: for example, "  " trims to length 0, so adding is
        // disabled and the clear button is hidden.
        if (this.activity.addMenuItem != null)
            this.activity.addMenuItem.setEnabled(false);
        this.activity.nameClearButton.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
