package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a wine club subscription.
 */
public enum SubscriptionStatus {
    @SerializedName("active")
    ACTIVE("Active"),
    @SerializedName("inactive")
    INACTIVE("Inactive"),
    @SerializedName("issue_payment")
    ISSUE_PAYMENT("Payment issue"),
    @SerializedName("issue_shipping")
    ISSUE_SHIPPING("Shipping issue");

    private final String trackingName;

    SubscriptionStatus(String trackingName) {
        this.trackingName = trackingName;
    }

    /**
     * The name analytics events report the status under.
     */
    public String getTrackingName() {
        return trackingName;
    }
}
