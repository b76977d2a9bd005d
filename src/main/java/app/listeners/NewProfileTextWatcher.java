/*
 * After each edit, sets the clear buttons' visibility from the last-name field's contents alone,
 * whichever field the watcher is attached to.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class NewProfileTextWatcher implements TextWatcher
{
    public final NewProfileActivity activity;

    public NewProfileTextWatcher(NewProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    { }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // A non-empty last name shows its clear button and hides the first-name one; an empty last
        // name hides the last-name button and leaves the first-name button as it was.
        if (this.activity.lastNameEdit.getText().toString().length() > 0)
        {
            this.activity.clearFirstNameButton.setVisibility(View.GONE);
            this.activity.clearLastNameButton.setVisibility(View.VISIBLE);
            return;
        }

        this.activity.clearLastNameButton.setVisibility(View.GONE);
    }
}
