package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text to translate, or a translation received with the language it is in.
 */
public class Translation implements Serializable {

    @SerializedName(value = "Text", alternate = {"text"})
    public String text;

    @SerializedName("to")
    public String to;

    public Translation(String text) {
        this.text = text;
    }
}
