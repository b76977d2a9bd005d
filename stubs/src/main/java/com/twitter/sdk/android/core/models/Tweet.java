// Stand-in for the Twitter Kit SDK's Tweet model (twitter-core), which no registry serves.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class Tweet {
    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public User user;
    @SerializedName("entities")
    public TweetEntities entities;
    @SerializedName("extended_entities")
    public TweetEntities extendedEntities;
}
