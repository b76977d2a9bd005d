/*
 * Dialog close callback that logs the checkout reminder close event for the held voucher code,
 * with action "Click CTA".
 */
package app.util2

import app.analytics.AnalyticsTracker.AnalyticsEvent
import com.soltator.models.VoucherCode

class CheckoutReminderCloseListener(val manager: VoucherReminderManager, val code: VoucherCode) : VoucherReminderDialog.Listener {

    override fun onClose() {
        VoucherReminderManager.logReminderEvent(AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_CLOSE, code, "Click CTA")
    }
}
