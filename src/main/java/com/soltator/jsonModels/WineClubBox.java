/*
 * Gson model of one scheduled wine club box: id, scheduled date, whether it came from a preview,
 * status and purchase order id.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WineClubBox implements Serializable {

	@SerializedName("id") public long id;
	@SerializedName("scheduled_for")  public Date scheduledFor;
	@SerializedName("from_preview") public boolean fromPreview;

	@SerializedName("status") public BoxStatus status;
	@SerializedName("purchase_order_id") public String purchaseOrderId;
}
