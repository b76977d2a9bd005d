/*
 * Voucher content item whose annotated fields map JSON keys through Gson's @SerializedName. The
 * four CMS tracking fields are filled afterwards through setTrackingParams, and the user's country
 * is captured when the object is constructed.
 */
package com.soltator.models

import com.google.gson.annotations.SerializedName
import app.network3.UserSession
import java.util.Date

class VoucherCode : ChapterContentItemBase() {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("body_apply")
    var bodyApply: String? = null

    @JvmField
    @SerializedName("voucher_code")
    var voucherCode: String? = null

    @SerializedName("coupon_expiry_date")
    var couponExpiryDate: Date? = null

    @SerializedName("body_reminder")
    var bodyReminder: String? = null

    @SerializedName("body_checkout_apply")
    var bodyCheckoutApply: String? = null

    @SerializedName("body_success")
    var bodySuccess: String? = null

    @SerializedName("cta_copy")
    var ctaCopy: String? = null

    @SerializedName("checkout_cta_copy")
    var checkoutCtaCopy: String? = null

    var cmsContentId: Long? = null

    var cmsSlug: String? = null

    var cmsCampaignName: String? = null

    var cmsCampaignType: String? =null

    /**
     * Read once when the object is built, so a later country change in UserSession does not show
     * up here.
     */
    val userCountryCode: String = UserSession.getCountry()

    /**
     * Overwrites all four tracking fields together, nulls included, so pass the current values for
     * any field that should stay unchanged.
     */
    fun setTrackingParams(
        cmsContentId: Long?,
        cmsSlug: String?,
        cmsCampaignName: String?,
        cmsCampaignType: String?
    ) {
        this.cmsContentId = cmsContentId
        this.cmsSlug = cmsSlug
        this.cmsCampaignName = cmsCampaignName
        this.cmsCampaignType = cmsCampaignType
    }
}
