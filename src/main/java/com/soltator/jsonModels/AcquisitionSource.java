/*
 * Lists acquisition sources, and Gson maps the lowercase JSON strings to these constants.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum AcquisitionSource {
    @SerializedName("retargeting")
    RETARGETING,
    @SerializedName("advertisement")
    ADVERTISEMENT,
    @SerializedName("organic")
    ORGANIC;

    /**
     * Only ADVERTISEMENT is matched, ignoring case; any other input, including "organic" or null,
     * returns RETARGETING.
     */
    public static AcquisitionSource getEnum(String source) {
        if (AcquisitionSource.ADVERTISEMENT.toString().equalsIgnoreCase(source)) {
            return AcquisitionSource.ADVERTISEMENT;
        } else {
            return AcquisitionSource.RETARGETING;
        }
    }
}
