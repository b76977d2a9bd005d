/*
 * Gson model of an email check result: a validity flag, optional error and warning texts, and an
 * optional SuggestionModel read from the "suggestion" key.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

public class EmailValidityCheckModel {

    @SerializedName("error")
    public String error;

    @SerializedName("warning")
    public String warning;

    @SerializedName("valid")
    public boolean valid;

    @SerializedName("suggestion")
    public SuggestionModel suggestionModel;

    public EmailValidityCheckModel () {
    }
}
