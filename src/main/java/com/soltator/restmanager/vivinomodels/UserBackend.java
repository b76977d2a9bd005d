package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;

import java.util.Date;

/**
 * User as sent by the server, with its images, relationship to the current user, last activity
 * and statistics nested; UserUtils.saveUser maps them to the local model.
 */
public class UserBackend extends User {

    public String email;

    public String first_name;

    public String last_name;

    public WineImageBackend image;

    public WineImageBackend background_image;

    public UserRelationship relationship;

    public LastActivityBackend last_activity;

    public UserStatistics statistics;

    /**
     * The user's latest activity: what was done and when.
     */
    public static class LastActivityBackend {
        public ActivityVerb verb;
        public Date occurred_at;
    }
}
