package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The payment of a wine club subscription: the Stripe setup and the stored card.
 */
public class WineClubPayment implements Serializable {
	@SerializedName("payment_id") public long paymentId;
	@SerializedName("client_secret") public String clientSecret;
	@SerializedName("setup_intent_id") public String setupintentId;
	@SerializedName("brand") public String brand;
	@SerializedName("exp_month") public int expMonth;
	@SerializedName("exp_year") public int expYear;
	@SerializedName("last4") public String last4;
}
