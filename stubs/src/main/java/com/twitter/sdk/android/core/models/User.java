// Stand-in for the Twitter Kit SDK's User model (twitter-core), which no registry serves.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("name")
    public String name;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("email")
    public String email;
    @SerializedName("profile_image_url_https")
    public String profileImageUrlHttps;
}
