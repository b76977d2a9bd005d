package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.util.Date;

/**
 * The fields of an activity feed entry that do not depend on its object's type: who did what to
 * which object and when, its statistics and the current user's relation to it.
 */
public class ActivityItemBase implements Serializable {
    public long id;
    public UserBackend subject;
    public long subject_id;
    public ActivityVerb verb;
    public ActivityObjectType object_type;
    public long object_id;
    public Date occurred_at;
    public Context context;
    public ActivityStatistics statistics;
    public UserContext user_context;
}
