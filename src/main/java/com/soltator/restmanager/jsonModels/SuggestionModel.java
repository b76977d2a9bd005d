/*
 * Gson model of an email suggestion: the proposed address and a message that goes with it.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

public class SuggestionModel {

    @SerializedName("email")
    public String email;

    @SerializedName("message")
    public String message;

    public SuggestionModel () {
    }
}
