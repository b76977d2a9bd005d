/*
 * Activity feed entry that adds an untyped payload object to the base fields and classifies itself
 * from its object type and verb. The copy constructor lifts ten base fields into a new instance,
 * so a payload can then be attached with setObject.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;

public class ActivityItem extends ActivityItemBase {

    private Object object;

    public ActivityItem() {
    }

    /**
     * This is an unchecked cast to whatever type the caller expects, so a wrong type fails with
     * ClassCastException where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject() {
        return (T) object;
    }

    public enum Type {
        USER_RATED_WINE,
        USER_FOLLOWED_USER
    }

    /**
     * A reviewed user_vintage gives USER_RATED_WINE and a followed user gives USER_FOLLOWED_USER;
     * any other pairing returns null.
     */
    public Type getType() {
        if (object_type == ActivityObjectType.user_vintage &&
                verb == ActivityVerb.reviewed) {
            return Type.USER_RATED_WINE;
        }

        if (object_type == ActivityObjectType.user &&
                verb == ActivityVerb.followed) {
            return Type.USER_FOLLOWED_USER;
        }

        return null;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Fields are assigned directly, so object-valued fields are shared with the source rather than
     * cloned, and object stays null.
     */
    public ActivityItem(ActivityItemBase activityItemBase) {
        this.id = activityItemBase.id;
        this.subject = activityItemBase.subject;
        this.subject_id = activityItemBase.subject_id;
        this.object_type = activityItemBase.object_type;
        this.object_id = activityItemBase.object_id;
        this.occurred_at = activityItemBase.occurred_at;
        this.context = activityItemBase.context;
        this.statistics = activityItemBase.statistics;
        this.user_context = activityItemBase.user_context;
        this.verb = activityItemBase.verb;
    }

}
