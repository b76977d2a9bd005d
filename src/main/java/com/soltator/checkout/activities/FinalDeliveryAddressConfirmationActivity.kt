/*
 * Shows a read-only delivery address from the launching intent and lets the user either accept it
 * or go back to edit it, reporting the choice as the activity result. onCreate checks the intent,
 * records when the screen was opened, sends a show event and picks the heading texts by whether
 * the user had a prefilled address. The back and up paths send a back event through trackEvent,
 * which adds the prefillProperty read from the intent.
 */
package com.soltator.checkout.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import app.analytics.AnalyticsTracker.AnalyticsEvent
import app.checkout2.GooglePayHelper
import com.soltator.activities.BaseActivity
import com.soltator.checkout.R
import com.soltator.views.ViewUtils
import com.soltator.views.databinding.ActivityFinalDeliveryAddressConfirmationBinding

class FinalDeliveryAddressConfirmationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ActivityFinalDeliveryAddressConfirmationBinding
    var prefillProperty: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityFinalDeliveryAddressConfirmationBinding.inflate(layoutInflater).also { binding = it }.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        ViewUtils.setActionBarTypeface(this)

        // A missing or empty display address closes the screen at once, so no timestamp, show
        // event or click listeners are set up.
        if (!intent.hasExtra("ARG_DISPLAY_ADDRESS") || TextUtils.isEmpty(intent.getStringExtra("ARG_DISPLAY_ADDRESS"))) {
            supportFinishAfterTransition()
            return
        }
        prefillProperty = intent.getStringExtra("ARG_PREFILL_PROPERTY")

        // Stores the opening time in milliseconds in preferences on every open that passes the
        // check above.
        preferences.edit().putLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", System.currentTimeMillis()).apply()

        trackEvent(AnalyticsEvent.CHECKOUT_ADDRESS_CONFIRMATION_SHOW)
        // The flag defaults to false, so without it the new-user title and description are shown.
        if (intent.getBooleanExtra("ARG_HAS_USER_PREFILL", false)) {
            binding.heading.setText(R.string.confirm_address_prefill_user_address_title)
            binding.subHeading.setText(R.string.confirm_address_prefill_user_new_address_description)
        } else {
            binding.heading.setText(R.string.confirm_address_new_user_address_title)
            binding.subHeading.setText(R.string.confirm_address_new_user_address_description)
        }
        binding.addressInfo.editText?.setText(intent.getStringExtra("ARG_DISPLAY_ADDRESS"))
        // Removing the key listener keeps the shown address from being typed over.
        binding.addressInfo.editText?.keyListener = null

        binding.continueWithThisAddress.setOnClickListener {
            setResult(RESULT_OK)
            supportFinishAfterTransition()
        }

        binding.editAddress.setOnClickListener {
            // RESULT_CANCELED is also what the caller gets from back or up, since those paths
            // finish without setting a result.
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    fun trackEvent(event: AnalyticsEvent) {
        app.analytics.AnalyticsTracker.getInstance().track(event, "Existing customer", GooglePayHelper.hasPurchaseOrders(), "Prefill", prefillProperty)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            trackEvent(AnalyticsEvent.CHECKOUT_ADDRESS_CONFIRMATION_BACK)
            supportFinishAfterTransition()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        trackEvent(AnalyticsEvent.CHECKOUT_ADDRESS_CONFIRMATION_BACK)
        super.onBackPressed()
    }
}
