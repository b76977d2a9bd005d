package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * A user story and the activity that announces it.
 */
public class StoryBackend implements Serializable {
    public long id;
    public ActivityItem activity;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("created_at")
    public Date createdAt;
}
