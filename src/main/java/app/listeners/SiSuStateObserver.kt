/*
 * Reacts to sign-in or sign-up state, choosing behaviour by the viewID it was built with. For 0,
 * true completes sign-in and false posts a generic error message. Any other id hides progress,
 * shows a bottom sheet about an already known email wired to ExistingEmailDialogListener, and
 * records an analytics event.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

class SiSuStateObserver(private val activity: SiSuActivityImpl, private val viewID: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (viewID) {
            // The value must be a Boolean here; null or another type makes the cast throw.
            0 -> if (t as Boolean) {
                activity.completeSignIn()
            } else {
                activity.siSuViewModel.messages.postValue("SOMETHING_WENT_WRONG")
            }

            else -> {
                activity.siSuViewModel.setProgressVisible(false)
                // The message embeds the validated email, read from the view model when the dialog
                // is built.
                val dialogFragment = CustomGenericBottomSheetDialogFragment.newInstance(
                    activity.getString(R.string.we_recognise_the_email),
                    activity.getString(
                        R.string.we_recognise_the_email_msg,
                        activity.siSuViewModel.getValidatedUserEmail()
                    ),
                    activity.getString(R.string.login_to_store_details),
                    activity.getString(R.string.log_me_in)
                )
                dialogFragment.setListener(ExistingEmailDialogListener(activity))
                dialogFragment.show(
                    activity.supportFragmentManager,
                    CustomGenericBottomSheetDialogFragment.TAG
                )
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SISU_SOCIAL_EXISTING_EMAIL_POPUP)
            }
        }
    }
}
