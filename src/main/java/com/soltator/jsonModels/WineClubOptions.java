/*
 * Gson model of one wine club plan: bottle counts, price, shipping cost and currency, delivery
 * interval, list position and discount.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public class WineClubOptions implements Serializable {

	@SerializedName("name") public String name;
	@SerializedName("bottle_count") public int bottleCount;
	@SerializedName("bottles_per_wine") public int bottlesPerWine;
	@SerializedName("price") public BigDecimal price;
	@SerializedName("shipping_cost") public BigDecimal shippingCost;
	@SerializedName("send_box_interval") public String sendBoxInterval;
	@SerializedName("average_price") public float averagePrice;
	@SerializedName("currency_code") public Currency currencyCode;
	@SerializedName("position") public int position;
	/**
	 * Boxed, so a missing discount stays null, while the int and float fields above read as 0 when
	 * missing.
	 */
	@SerializedName("discount_percentage") public Integer discountPercentage;
	@SerializedName("discount_amount") public BigDecimal discountAmount;

}
