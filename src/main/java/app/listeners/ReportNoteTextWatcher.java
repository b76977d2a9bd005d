/*
 * Keeps a report comment box's text style and its remaining-characters label in step with the
 * text, against a limit of 250 characters.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.soltator.activities.ReportInfoNoteActivity;

import soltator.web.app.R;

public final class ReportNoteTextWatcher implements TextWatcher
{
    public final ReportInfoNoteActivity activity;

    public ReportNoteTextWatcher(ReportInfoNoteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        // Every keystroke resets the field to 14sp text in the smoke color, replacing whatever
        // style it had before.
        this.activity.commentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.activity.commentEditText.setTextColor(this.activity.getResources().getColor(R.color.smoke));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
    { }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        String s = this.activity.commentEditText.getText().toString();
        int length = s.length();
        // Only text of 1 to 250 characters is counted here; empty or longer text is handed to the
        // activity's own updateCharactersLeft.
        if (!TextUtils.isEmpty(s) && length <= 250)
        {
            // Example: 243 characters leave 7, and the plural resource gets 7 both to choose the
            // form and to fill in the number.
            int charsLeft = 250 - length;
            // The branches for 0 and 1 pass the same values the general branch would.
            if (charsLeft == 0)
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, 0, 0));
            else if (charsLeft == 1)
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, 1, 1));
            else
                this.activity.charactersLeftText.setText(this.activity.getResources().getQuantityString(R.plurals.characters_left_plural, charsLeft, charsLeft));
        }
        else
            this.activity.updateCharactersLeft();
    }
}
