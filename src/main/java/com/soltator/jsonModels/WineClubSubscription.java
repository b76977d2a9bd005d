package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's subscription to a wine club.
 */
public class WineClubSubscription implements Serializable {
	@SerializedName("id") public long id;
	@SerializedName("wine_club_id") public long wineClubId;
	@SerializedName("status") public SubscriptionStatus status;
}
