package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;
import java.util.Date;

/**
 * A vintage of a wine style the user rated: the review's id, rating, note and time.
 */
public class UserWineStyleVintages implements Serializable {
    private Long id;
    private Float rating;
    private String note;
    @SerializedName("created_at")
    private Date createdAt;
    private VintageBackend vintage;

    public Long getId() {
        return id;
    }

    public Float getRating() {
        return rating;
    }

    public String getNote() {
        return note;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
