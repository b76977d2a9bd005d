/*
 * Observes a SiSu LiveData and reacts according to index. Index 0 expects a Boolean: true shows
 * progress and restarts at the splash screen with the activity's intent data, and false posts a
 * SOMETHING_WENT_WRONG message. Any other index ignores the value, hides progress and shows a
 * create-account bottom sheet built from the validated user email.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.util2.UserUtils
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

class SiSuActivityObserver(val activity: SiSuActivityImpl, val index: Int) : Observer<Any> {

    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                var a = activity
                // A null or non-Boolean value makes this cast throw.
                val success = t as Boolean
                if (success) {
                    a.showProgress()
                    UserUtils.restartToSplash(a, a.intent.data, false)
                } else {
                    a.siSuViewModel.messages.postValue("SOMETHING_WENT_WRONG")
                }
            }
            else -> {
                var a = activity
                a.siSuViewModel.setProgressVisible(false)
                //Now show dialog for Sign Up
                val newAccountDialog = CustomGenericBottomSheetDialogFragment.newInstance(
                    a.getString(R.string.we_dont_recognise_the_email),
                    a.getString(R.string.would_you_like_an_account, a.siSuViewModel.getValidatedUserEmail()),
                    null,
                    a.getString(R.string.create_a_new_account)
                )
                // SiSuDialogListener receives the activity so it can act on the user's choice in
                // the dialog.
                newAccountDialog.setListener(SiSuDialogListener(a))
                newAccountDialog.show(
                    a.supportFragmentManager,
                    CustomGenericBottomSheetDialogFragment.TAG
                )
                // The event is tracked as soon as the dialog is shown, before the user answers it.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SISU_NON_EXISTENT_EMAIL)
            }
        }
    }

}
