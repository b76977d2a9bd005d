/*
 * Serializable error payload whose code, message and origin come from JSON keys of the same names.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Within this package the name Error means this class, not java.lang.Error.
 */
public class Error implements Serializable {

    private static final long serialVersionUID = -6092437007526739653L;

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;
    
    @SerializedName("from")
    public String from;

    /**
     * Leaves from null.
     */
    public Error(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * WishlistShareLink.getError also uses this to hand out an all-null Error instead of null.
     */
    public Error() {}

    public String getCode() {
        return code;
    }
    
    public String getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

}
