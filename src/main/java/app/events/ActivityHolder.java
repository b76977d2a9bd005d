/*
 * Wraps one ActivityItem in a public field that receivers may reassign.
 */
package app.events;

import com.soltator.jsonModels.ActivityItem;

public final class ActivityHolder {

    public ActivityItem activityItem;

    public ActivityHolder(ActivityItem activityItem) {
        this.activityItem = activityItem;
    }
}
