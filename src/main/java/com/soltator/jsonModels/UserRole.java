/*
 * Holds one role of the user's account, read from JSON as an enum constant.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A role of the user's account.
 */
public class UserRole implements Serializable {
    public Role id;

    /**
     * Gson maps each lowercase JSON name to its constant, and an unknown name leaves id null.
     */
    public enum Role {
        @SerializedName("admin")
        ADMIN,
        @SerializedName("employee")
        EMPLOYEE,
        @SerializedName("customer_support")
        CUSTOMER_SUPPORT,
        @SerializedName("beta")
        BETA
    }
}
