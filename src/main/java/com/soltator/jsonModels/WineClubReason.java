package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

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

	public enum IconType {
		@SerializedName("price") PRICE,
		@SerializedName("wine") WINE,
		@SerializedName("delivery") DELIVERY,
		@SerializedName("other") OTHER
	}
}
