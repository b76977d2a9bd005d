/*
 * Handles the two actions of the "didn't get email" sheet shown by MagicLinkFragment. The resend
 * action queues NewPasswordWorker with the validated email as work data. The support action sets
 * up chat through SalesforceHelper using the fragment's activity. Both log an analytics event
 * first.
 */
package com.soltator.fragments.sisu

import androidx.work.ExistingWorkPolicy
import app.analytics.AnalyticsTracker
import app.callbacks3.CallbackDispatcher
import app.util4.FeatureFlags
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment
import com.soltator.workers.ConnectedWorker
import com.soltator.workers.NewPasswordWorker
import listeners.ChatSetupCallback
import listeners.SalesforceHelper

/**
 * Handles the actions of the "didn't get email" sheet
 */
class SheetHelper
(
    private val fragment: MagicLinkFragment
) : CustomGenericBottomSheetDialogFragment.IHelper {
    override fun onCtaClick() {
        fragment.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SCREEN_RESEND_CLICK)
        val email = fragment.viewModel.getValidatedUserEmail()
        // The worker's input is a one-entry map under the key "email", converted to work data by
        // FeatureFlags.buildWorkData.
        val hash = HashMap<String, String>()
        hash["email"] = email
        // For unique work of the given name, ExistingWorkPolicy.REPLACE cancels any earlier
        // request in favour of this one.
        ConnectedWorker.enqueueWorker("NewPasswordWorker", FeatureFlags.buildWorkData(hash), NewPasswordWorker::class.java, ExistingWorkPolicy.REPLACE)

    }

    override fun onUnderlinedCtaClick() {
        fragment.tracker.track(AnalyticsTracker.AnalyticsEvent.SISU_MAGIC_LINK_SCREEN_GET_SUPPORT_CLICK)
        // Inside with, this is the fragment's nullable activity. It is passed to both the callback
        // and its dispatcher and is null when the fragment is detached.
        with(fragment.activity) { SalesforceHelper.configureLocale(
            ChatSetupCallback(
                this,
                1,
                CallbackDispatcher(this),
                1
            )
        ) }
    }
}
