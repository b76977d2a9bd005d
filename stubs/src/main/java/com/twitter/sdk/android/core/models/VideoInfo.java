// Stand-in for the Twitter Kit SDK's VideoInfo model (twitter-core), which no registry serves.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo {
    @SerializedName("variants")
    public List<Variant> variants;

    public static class Variant {
        @SerializedName("bitrate")
        public long bitrate;
        @SerializedName("content_type")
        public String contentType;
        @SerializedName("url")
        public String url;
    }
}
