// Stand-in for the Twitter Kit SDK's TwitterAuthToken (twitter-core), which no registry serves:
// an OAuth 1.0a token and its secret.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the SDK's TwitterAuthToken, which extends AuthToken and implements Parcelable, this stub
 * extends nothing and cannot be written to a Parcel.
 */
public class TwitterAuthToken {
    @SerializedName("token")
    public final String token;
    @SerializedName("secret")
    public final String secret;
    @SerializedName("created_at")
    protected final long createdAt;

    public TwitterAuthToken(String token, String secret) {
        this(token, secret, System.currentTimeMillis());
    }

    public TwitterAuthToken(String token, String secret, long createdAt) {
        this.token = token;
        this.secret = secret;
        this.createdAt = createdAt;
    }

    /** OAuth 1.0a tokens don't expire. */
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TwitterAuthToken)) return false;
        TwitterAuthToken that = (TwitterAuthToken) o;
        return (token == null ? that.token == null : token.equals(that.token))
                && (secret == null ? that.secret == null : secret.equals(that.secret));
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        return 31 * result + (secret != null ? secret.hashCode() : 0);
    }
}
