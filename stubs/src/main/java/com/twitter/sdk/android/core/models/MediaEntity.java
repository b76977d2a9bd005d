// Stand-in for the Twitter Kit SDK's MediaEntity model (twitter-core), which no registry serves.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MediaEntity {
    @SerializedName("id")
    public long id;
    @SerializedName("media_url_https")
    public String mediaUrlHttps;
    @SerializedName("type")
    public String type;
    @SerializedName("video_info")
    public VideoInfo videoInfo;
}
