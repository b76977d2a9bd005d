package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A user story and the activity that announces it.
 */
public class StoryBackend implements Serializable {
    public long id;
    public ActivityItem activity;
}
