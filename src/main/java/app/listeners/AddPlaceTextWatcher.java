/*
 * After every edit, decides again whether the activity's add menu item may be enabled: that needs
 * a non-blank name, a non-blank category button label and a placed marker.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.AddPlaceActivity;

public final class AddPlaceTextWatcher implements TextWatcher
{
    public final AddPlaceActivity activity;

    public AddPlaceTextWatcher(AddPlaceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    { }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    { }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        MenuItem addMenuItem = this.activity.addMenuItem;
        // The menu item is null until the activity assigns it, so edits before then change
        // nothing; blank means empty after trim, so spaces alone keep the item disabled.
        if (addMenuItem != null)
            addMenuItem.setEnabled(this.activity.nameEdit.getText().toString().trim().length() > 0 && this.activity.categoryButton.getText().toString().trim().length() > 0 && this.activity.markerPlaced);
    }
}
