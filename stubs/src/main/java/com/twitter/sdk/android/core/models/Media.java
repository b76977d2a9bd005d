// Stand-in for the Twitter Kit SDK's Media model (twitter-core), which no registry serves: an uploaded media's id.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Media {
    @SerializedName("media_id_string")
    public String mediaId;
    @SerializedName("size")
    public long size;
}
