/*
 * Gson model pairing a price id with a quantity; the constructor sets both and the class holds no
 * other state.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineClubItem implements Serializable {

	@SerializedName("quantity") public int quantity;
	@SerializedName("price_id") public long priceId;

	public WineClubItem(long priceId, int quantity) {
		this.priceId  = priceId;
		this.quantity = quantity;
	}
}
