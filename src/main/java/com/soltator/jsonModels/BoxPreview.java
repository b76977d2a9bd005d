/*
 * Gson model of a box preview: a list of wine club items and a merchant id.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BoxPreview implements Serializable {
    @SerializedName("items")
    public List<WineClubItem> items;

    @SerializedName("merchant_id")
    public long merchantId;
}
