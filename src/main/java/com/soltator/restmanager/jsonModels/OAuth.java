/*
 * Holds the tokens from an oauth/token answer; Gson fills the public fields from the snake_case
 * JSON keys, and the class can be stored with Java serialization.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Token pair returned by the oauth/token endpoints. expires is the expiry time in seconds.
 */
public class OAuth implements Serializable {

    /**
     * Fixed, so stored copies still read after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("expires")
    public long expires;

    /**
     * Gson uses this constructor when reading a response.
     */
    public OAuth() {
    }

    public OAuth(String accessToken, String refreshToken, long expires) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expires = expires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpires() {
        return expires;
    }
}
