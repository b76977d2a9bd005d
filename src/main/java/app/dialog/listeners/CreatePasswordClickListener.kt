/*
 * Validates the new-password dialog on click and, when the checks pass, starts a uniquely named
 * background job that changes the password, then observes that job's state. Every click logs an
 * analytics event before validating. Only the first failing check shows an error: an empty
 * password is reported before a mismatch. The listener keeps the last observed LiveData so
 * repeated clicks do not stack observers.
 */
package app.dialog.listeners

import android.view.View
import app.analytics.AnalyticsTracker
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment
import com.soltator.models.InputFieldErrorModel
import com.soltator.views.designcomponents.ErrorMessageType
import com.soltator.workers.ChangePasswordWorker
import com.soltator.workers.ConnectedWorker
import com.soltator.SingleClickListener
import app.util4.FeatureFlags
import androidx.work.ExistingWorkPolicy
import androidx.lifecycle.LiveData
import soltator.web.app.R

class CreatePasswordClickListener(private val fragment: CreateNewPasswordDialogFragment) : SingleClickListener() {
    /**
     * The LiveData observed by the last successful click; null until then.
     */
    private var workInfos: LiveData<*>? = null

    override fun onSingleClick(v: View?) {
        fragment.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SAVE_PWD)

        when {
            fragment.binding.customViewPassword.getText().isEmpty() -> {
                fragment.binding.customViewPassword.enableErrorMessage(
                    InputFieldErrorModel(
                        ErrorMessageType.BLOCKER,
                        fragment.getString(R.string.remember_password)
                    )
                )
            }
            // Reached only when the password is non-empty; any difference between the two texts
            // shows the mismatch error on the repeat field.
            fragment.binding.customViewRepeatPassword.getText() != fragment.binding.customViewPassword.getText() -> {
                fragment.binding.customViewRepeatPassword.enableErrorMessage(
                    InputFieldErrorModel(
                        ErrorMessageType.BLOCKER,
                        fragment.getString(R.string.change_password_not_matching)
                    )
                )
            }
            else -> {
                // With REPLACE, a second save while an earlier job is still pending replaces it
                // under the same unique name.
                ConnectedWorker.enqueueWorker(
                    "ChangePasswordWorker",
                    FeatureFlags.buildWorkData(hashMapOf("password" to fragment.binding.customViewPassword.getText())),
                    ChangePasswordWorker::class.java,
                    ExistingWorkPolicy.REPLACE
                )
                // Without removing the earlier observers, each click would attach one more
                // ChangePasswordObserver, and the same job state would be handled several times.
                workInfos?.removeObservers(fragment.viewLifecycleOwner)
                // This name has to match the one passed to enqueueWorker above, or the LiveData
                // would follow a different job.
                workInfos = fragment.workManager.getWorkInfosForUniqueWorkLiveData("ChangePasswordWorker")
                    .apply { observe(fragment.viewLifecycleOwner, ChangePasswordObserver(fragment)) }
            }
        }
    }
}
