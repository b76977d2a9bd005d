/*
 * Reacts to sign-in or sign-up failure signals, choosing behaviour by the viewID it was built
 * with. For 0, the value is a temporary-user flag: the activity either restarts to the splash
 * screen or posts a provider-specific failure message. Any other id hides progress, shows a choice
 * bottom sheet wired to SisuFallbackDialogListener and records an analytics event.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.util2.UserUtils
import com.soltator.activities.SiSuActivityImpl
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import soltator.web.app.R

class SiSuFailureObserver(private val activity: SiSuActivityImpl, private val viewID: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (viewID) {
            0 -> {
                // Only Boolean values are valid for viewID 0; null or another type makes the cast
                // throw.
                val isTempUser = t as Boolean
                if (isTempUser) {
                    // Method 2 additionally finishes the Facebook flow before the restart.
                    if (activity.siSuViewModel.siSuMethod == 2) {
                        activity.finishFacebookSisu()
                    }
                    UserUtils.restartToSplash(activity, activity.intent.data, false)
                } else {
                    // siSuMethod 3 selects the Google message; every other method, not only 2,
                    // gets the Facebook one.
                    activity.siSuViewModel.messages.postValue(
                        if (activity.siSuViewModel.siSuMethod == 3) "GOOGLE_SISU_FAILED" else "FB_SISU_FAILED"
                    )
                }
            }

            else -> {
                activity.siSuViewModel.setProgressVisible(false)
                val dialogFragment = CustomGenericBottomSheetDialogFragment.newInstance(
                    activity.getString(R.string.what_would_you_like_to_do),
                    activity.getString(R.string.let_us_know_sisu),
                    null,
                    activity.getString(R.string.create_account),
                    activity.getString(R.string.log_me_in)
                )
                dialogFragment.setListener(SisuFallbackDialogListener(activity))
                dialogFragment.show(
                    activity.supportFragmentManager,
                    CustomGenericBottomSheetDialogFragment.TAG
                )
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SISU_FALLBACK_POPUP)
            }
        }
    }
}
