package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

/**
 * A user story (its text and picture) and the activity that announces it.
 */
public class StoryBackend implements Serializable {
    public long id;
    public ActivityItem activity;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("updated_at")
    public Date updatedAt;
    public String text;
    public WineImageBackend image;
}
