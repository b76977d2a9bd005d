/*
 * Clears the error messages on the password field after each edit of the text it watches, so a
 * blocker error from the save click does not linger; the other two callbacks do nothing.
 */
package app.dialog.listeners

import android.text.Editable
import android.text.TextWatcher
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment

class PasswordErrorClearWatcher(private val fragment: CreateNewPasswordDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable) {
        fragment.binding.customViewPassword.removeErrorMessages()
    }
}
