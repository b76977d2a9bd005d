/*
 * Holds one feed story: a kind from Type and the activities it shows, and acts as a typed list
 * item whose id is the first activity's id. Either constructor sets the kind; one adopts the
 * caller's list object itself, the other appends one activity to a fresh list.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.ui.TypedItemAdapter;

/**
 * TopStory mapping.
 */
public class TopStory implements Serializable, TypedItemAdapter.TypedItem {
    public TopStory(Type type, List<Activity> activityItems) {
        this.type = type;
        this.activityItems = activityItems;
    }

    public TopStory(Type type, Activity activityItem) {
        this.type = type;
        activityItems.add(activityItem);
    }



    public List<Activity> activityItems = new ArrayList<>(1);

    public Type type;

    @Override
    public long getItemId() {
        return activityItems.get(0).getId();
    }

    public enum Type {
        AMAZING_WINE("High rating"),
        CELEBRATE_USER("Milestone"),
        RATED_SAME_WINE("Same wines"),
        POPULAR_REVIEW("Popular review"),
        CRAZY("Scan crazy");

        private final String trackingTypeName;
        Type(String trackingTypeName) {
            this.trackingTypeName = trackingTypeName;
        }

        public String getTrackingTypeName() {
            return trackingTypeName;
        }
    }
}
