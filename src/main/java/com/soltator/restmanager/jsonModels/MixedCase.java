/*
 * Serializable mixed wine case with its contents, average rating, total price, merchant and a
 * free-shipping flag. sameContents compares two cases by reducing each content list to a string of
 * vintage id and quantity pairs sorted by id, so the order of the list doesn't matter.
 */
package com.soltator.restmanager.jsonModels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MixedCase implements Serializable {
    @SerializedName("contents")
    public List<MixedContent> contents;

    @SerializedName("average_rating")
    public float averageRating;

    @SerializedName("total_price")
    public float totalPrice;

    @SerializedName("merchant_id")
    public long merchantId;

    @SerializedName("qualify_free_shipping")
    public boolean qualifyFreeShipping;

    public MixedCase() {
    }

    /**
     * Skips items that lack an item or vintage. If two items share a vintage id, the later
     * quantity replaces the earlier one. For example, vintage 7 with quantity 2 and vintage 3 with
     * quantity 1 give "3-1,7-2". Returns null when no usable item remains.
     */
    private String generateContentsString(List<MixedContent> contents) {
        String result = null;
        if (contents == null || contents.isEmpty()) {
            return null;
        }
        HashMap<Long, Integer> contentMap = new HashMap<>();

        for (MixedContent contentItem : contents) {
            if (contentItem != null && contentItem.item != null && contentItem.item.vintage != null) {
                contentMap.put(contentItem.item.vintage.getId(), contentItem.quantity);
            }
        }
        if (contentMap.isEmpty()) {
            return null;
        }
        // Sorting by vintage id makes the string independent of the order of the contents.
        result = contentMap.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .map(MixedCase::formatEntry)
                .collect(Collectors.joining(","));
        return result;
    }

    /**
     * Returns false, not true, when either side is empty or has no usable items, so two empty
     * cases never match.
     */
    public boolean sameContents(MixedCase other) {
        String c1, c2;

        if (contents == null || contents.isEmpty()) {
            return false;
        }
        if (other == null || other.contents == null || other.contents.isEmpty()) {
            return false;
        }
        c1 = generateContentsString(contents);
        c2 = generateContentsString(other.contents);
        // TextUtils.isEmpty also covers the null that generateContentsString returns.
        if (TextUtils.isEmpty(c1) || TextUtils.isEmpty(c2)) {
            return false;
        }
        return c1.equals(c2);
    }

    /**
     * Writes key then value joined by a dash, for example 3 and 1 become "3-1".
     */
    public static String formatEntry(Map.Entry e) {
        return e.getKey() + "-" + e.getValue();
    }
}
