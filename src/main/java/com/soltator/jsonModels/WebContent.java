/*
 * Holds a feed article's id, texts, image and link, which can be read either as public fields or
 * through read-only getters.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A web article shown in the feed.
 */
public class WebContent implements Serializable {
    public long id;
    public String title;
    public String headline;
    public String excerpt;
    /**
     * image and url are kept as the raw strings received, not parsed into URI objects.
     */
    public String image;
    public String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
