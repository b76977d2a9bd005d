/*
 * Text watcher on the share message that shows how many characters remain out of the activity's
 * maxCharacters, using a plurals resource for the wording.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.ShareToTwitterActivity;

import soltator.web.app.R;

public final class TweetCharCounterWatcher implements TextWatcher {
    public final ShareToTwitterActivity activity;

    public TweetCharCounterWatcher(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int length = activity.messageEdit.getText().length();
        // For an empty message the branch gives maxCharacters, the same as maxCharacters - 0. With
        // a limit of 100 and 110 characters typed, the count is -10 and is shown as such.
        int charactersLeft = length > 0 ? activity.maxCharacters - length : activity.maxCharacters;
        activity.charactersLeftView.setText(activity.getResources().getQuantityString(R.plurals.characters_left_plural, charactersLeft, charactersLeft));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
