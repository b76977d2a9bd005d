/*
 * Purchase order statuses, each holding a display value; mapFrom converts a string to a constant
 * by exact match on that value, and unmatched strings fall back to Unknown.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum Status {
    New("New"),
    Reviewing("Reviewing"),
    Approved("Approved"),
    Processing("Processing"),
    Confirmed("Confirmed"),
    Holding("Holding"),
    Shipped("Shipped"),
    Contested("Contested"),
    Resolved("Resolved"),
    Cancelled("Cancelled"),

    /**
     * Gson reads constants without a SerializedName by their constant name. Awaiting_Payment_Auth
     * has none, so Gson accepts it only as "Awaiting_Payment_Auth", while mapFrom matches it only
     * as "Await Payment Authorization".
     */
    @SerializedName("Awaiting Shipment")
    Awaiting_Shipment("Awaiting Shipment"),

    Awaiting_Payment_Auth("Await Payment Authorization"),
    Refunded("Refunded"),

    @SerializedName("Request Cancellation")
    Request_Cancellation("Request Cancellation"),
    Unknown(null);

    private String value;

    Status(String value) {
        this.value = value;
    }

    /**
     * Matching is case-sensitive: "Shipped" gives Shipped, but "shipped" falls through to Unknown.
     */
    public static Status mapFrom(String s) {
        // Special case for Status Unknown
        if (s == null) {
            Status.Unknown.value = null;
            return Status.Unknown;
        }

        for (Status status : Status.values()) {
            if (s.equals(status.getValue())) {
                return status;
            }
        }

        Status.Unknown.value = s;
        return Status.Unknown;
    }

    public String getValue() {
        return value;
    }
}
