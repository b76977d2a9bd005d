/*
 * Shows a delayed reminder popup for the voucher code stored as JSON in preferences, gated by a
 * settings treatment, and logs its analytics events. reminderHandler and reminderDialog are shared
 * state. showReminder calls dismissReminder first, so a pending show or open popup is cleared
 * before a new one is scheduled.
 */
package app.util2

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.AnalyticsEvent
import com.google.gson.Gson
import com.soltator.activities.BaseActivity
import com.soltator.models.VoucherCode
import java.io.Serializable

class VoucherReminderManager(
    val analysis: SettingsStore,
    val preferences: SharedPreferences
) {
    @JvmField
    var reminderDialog: VoucherReminderDialog? = null

    @JvmField
    val reminderHandler = Handler(Looper.getMainLooper())

    fun dismissReminder() {
        // Removes every pending post on this handler, so a scheduled show cannot fire after
        // dismissal.
        reminderHandler.removeCallbacksAndMessages(null)
        reminderDialog?.popup?.dismiss()
    }

    fun getActiveVoucherCode(): VoucherCode? {
        val json = preferences.getString("active_voucher_code", null)
        // Gson returns null for a null string; malformed JSON throws, and the bad entry is removed
        // so later calls return null without parsing it again.
        return try {
            Gson().fromJson(json, VoucherCode::class.java)
        } catch (e: Exception) {
            preferences.edit().remove("active_voucher_code").apply()
            null
        }
    }

    fun isVoucherComponentEnabled(): Boolean {
        FeatureFlag.worth_tasting_again
        val treatment = analysis.getString("voucher_code_component_v1")
        // Case-sensitive match on two treatments; any other value, including null, disables the
        // reminder.
        return treatment == "component_with_prompt" || treatment == "component_with_auto-apply"
    }

    fun showReminder(activity: BaseActivity) {
        if (!isVoucherComponentEnabled()) {
            return
        }
        val code = getActiveVoucherCode() ?: return
        dismissReminder()
        val popup = VoucherReminderDialog(activity, ReminderCloseListener(this, code))
        reminderDialog = popup
        popup.title = code.bodyReminder
        // The popup appears after 1000 ms, while the show event below is logged right away.
        reminderHandler.postDelayed(androidx.activity.g_2(popup, 26), 1000)
        logReminderEvent(AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_REMINDER_SHOW, code, null)
    }

    companion object {
        @JvmStatic
        fun logReminderEvent(event: AnalyticsEvent, code: VoucherCode?, str: String?) {
            if (code != null) {
                // Builds alternating label/value pairs for track; a null code logs nothing, and
                // the Action pair is added only for a non-empty str.
                val objArr = ArrayList<Serializable?>()
                objArr.add("Campaign type")
                objArr.add(code.cmsCampaignType)
                objArr.add("Campaign ID")
                objArr.add(code.cmsContentId)
                objArr.add("Campaign slug")
                objArr.add(code.cmsSlug)
                objArr.add("Campaign Name")
                objArr.add(code.cmsCampaignName)
                objArr.add("Voucher Code")
                objArr.add(code.voucherCode)
                if (!TextUtils.isEmpty(str)) {
                    objArr.add("Action")
                    objArr.add(str)
                }
                AnalyticsTracker.getInstance()
                    .track(event, *objArr.toTypedArray())
            }
        }
    }
}
