/*
 * Request body for a wine club order, mapped to JSON by Gson: payment id, setup intent id,
 * shipping and billing maps, the chosen plan and an optional box preview.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class WineClubBody {
	@SerializedName("payment_id") public Long paymentId;
	@SerializedName("shipping") public Map<String, String> shipping;
	@SerializedName("billing") public Map<String, String> billing;
	@SerializedName("selected_option") public WineClubOptions options;
	@SerializedName("setup_intent_id") public String setupIntentId;
	@SerializedName("preview") public BoxPreview boxPreview;

	public WineClubBody(long paymentId, String setupIntentId, Map<String, String> shipping, Map<String, String> billing, WineClubOptions options) {
		this(paymentId, setupIntentId, shipping,  billing,  options, null);
	}

	public WineClubBody(long paymentId, String setupIntentId, Map<String, String> shipping, Map<String, String> billing, WineClubOptions options, BoxPreview boxPreview) {
		this.paymentId = paymentId;
		this.shipping = shipping;
		this.billing = billing;
		this.options = options;
		this.setupIntentId = setupIntentId;
		this.boxPreview = boxPreview;
	}

	/**
	 * Leaves every field but the preview null, and Gson by default leaves null fields out of the
	 * JSON, so this body carries only the preview.
	 */
	public WineClubBody(BoxPreview boxPreview) {
        this.boxPreview = boxPreview;
    }
}
