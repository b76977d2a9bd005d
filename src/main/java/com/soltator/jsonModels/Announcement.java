/*
 * Holds an announcement's picture, title and body text, all filled from JSON by Gson.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An announcement shown to the user.
 */
public class Announcement implements Serializable {
    public String image;
    public String title;
    public String text;
    /**
     * Gson reads this field from the url_text key.
     */
    @SerializedName("url_text") public String urlText;
}
