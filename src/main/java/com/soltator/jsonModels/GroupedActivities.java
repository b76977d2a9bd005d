package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * Activities shown together in the feed, with the story they belong to.
 */
public class GroupedActivities implements Serializable {
    public ActivityItemBase story;
    public List<ActivityItem> activityItems;
}
