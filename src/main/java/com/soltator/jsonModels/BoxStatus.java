/*
 * Box lifecycle states. Gson reads each state from its lowercase JSON name, and each constant also
 * carries that same string as a tracking name.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum BoxStatus {
    @SerializedName("scheduled")
    SCHEDULED("scheduled"),
    @SerializedName("building")
    BUILDING("building"),
    @SerializedName("ready")
    READY("ready"),
    @SerializedName("shipped")
    SHIPPED("shipped"),
    @SerializedName("skipped")
    SKIPPED("skipped"),
    @SerializedName("delivered")
    DELIVERED("delivered"),
    @SerializedName("issue_generation")
    ISSUE_GENERATION("issue_generation"),
    @SerializedName("preview_error")
    PREVIEW_ERROR("preview_error");

    private String trackingName;

    BoxStatus(String trackingName) {
        this.trackingName = trackingName;
    }

    /**
     * Returns the constructor string, which matches the serialized name for every constant; for
     * example, ISSUE_GENERATION gives "issue_generation".
     */
    public String getTrackingName() {
        return trackingName;
    }
}
