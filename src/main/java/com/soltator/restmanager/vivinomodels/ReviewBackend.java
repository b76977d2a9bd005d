/*
 * Extends the Review model with the reviewing user, the reviewed vintage and a related activity
 * item.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItem;

public class ReviewBackend extends Review {

    public UserBackend user;
    public VintageBackend vintage;

    public ActivityItem activity;
}
