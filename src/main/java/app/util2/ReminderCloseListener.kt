/*
 * Dialog close callback that logs the plain reminder close event, not the checkout one, for the
 * held voucher code.
 */
package app.util2

import app.analytics.AnalyticsTracker.AnalyticsEvent
import com.soltator.models.VoucherCode

class ReminderCloseListener(val manager: VoucherReminderManager, val code: VoucherCode) : VoucherReminderDialog.Listener {

    override fun onClose() {
        VoucherReminderManager.logReminderEvent(AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_REMINDER_CLOSE, code, "Click CTA")
    }
}
