package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.marketsection.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reason for leaving a wine club, with its more specific sub-reasons and icon.
 */
public class WineClubReason implements Serializable {
	@SerializedName("id") public int id;
	@SerializedName("text") public String text;
	@SerializedName("icon_type") public IconType iconType;
	@SerializedName("sub_reasons") public ArrayList<WineClubReason> subReasons;

	/**
	 * drawableId is the row's start icon, the ones the negative-signal and shipping-issue rows
	 * show; 0 (other) leaves the row without one.
	 */
	public enum IconType {
		@SerializedName("price") PRICE(R.drawable.not_my_price),
		@SerializedName("wine") WINE(R.drawable.not_my_thing),
		@SerializedName("delivery") DELIVERY(R.drawable.ic_delivery_problem),
		@SerializedName("other") OTHER(0);

		public final int drawableId;

		IconType(int drawableId) {
			this.drawableId = drawableId;
		}
	}
}
