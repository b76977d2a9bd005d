package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a wishlist share response: the share link from the "link" key, a status flag and
 * an optional error.
 */
public class WishlistShareLink implements Serializable {

    private static final long serialVersionUID = -5385991156517894260L;

    @SerializedName("link")
    private String shareLink;

    @SerializedName("status")
    private boolean status;

    @SerializedName("error")
    private Error error;

    public WishlistShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Never returns null: a missing error is replaced by an empty Error and stored, so callers
     * check its fields, such as a null code, rather than the reference.
     */
    public Error getError() {
        if (error == null) {
            error = new Error();
        }
        return error;
    }

    public String getShareLink() {
        return shareLink;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Empty constructor that leaves the link null and the status false.
     */
    public WishlistShareLink() {

    }
}
