package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A wine club subscription in full: status, chosen option, addresses, payment and the previous
 * and next boxes.
 */
public class WineClubSubscriptionInfo implements Serializable {
	@SerializedName("id") public long id;
	@SerializedName("status") public SubscriptionStatus status;
	@SerializedName("selected_option") public WineClubOptions selectedOption;
	@SerializedName("shipping_address") public HashMap<String, String> shippingAddress;
	@SerializedName("billing_address") public HashMap<String, String> billingAddress;
	@SerializedName("payment") public WineClubPayment payment;
	@SerializedName("box_previous") public WineClubBox boxPrevious;
	@SerializedName("box_next") public WineClubBox boxNext;
}
