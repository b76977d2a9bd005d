package screens

import com.soltator.activities.BaseActivity

/**
 * A screen that resolves the link it was opened with while its progress dialog shows (the shared
 * observer, kind 8, reacts to the result).
 */
abstract class LinkHandlerActivity : BaseActivity() {

    /** A failed link: the progress dialog closes and the message is shown. */
    fun showError(message: String) {
        progressDialog?.dismiss()
        showErrorMessage(message)
    }
}
