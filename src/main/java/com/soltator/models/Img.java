package com.soltator.models;

/**
 * An image item of a media list.
 */
public class Img {
    public String content_url;

    public String getContentUrl() {
        return content_url;
    }
}
