/*
 * Collapses bursts of wine ratings into single grouped feed entries. Ratings are bucketed by
 * subject_id, and for each subject with at least three, the largest set lying within six hours
 * either side of one of its ratings becomes that subject's group. The input is then walked in
 * order. The first group member met is replaced by a synthetic grouped item that carries the whole
 * group (notes first) plus the nearest matching story, and later members are skipped. Attached
 * stories are removed from the result, as are items with no object_type.
 */
package app.util2;

import android.text.TextUtils;


import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ActivityGrouper {
    public static final int UNGROUPED = 0;
    public static ArrayList groupActivities(List activities) {

        HashMap activityGroupsContainingActivity = new HashMap();
        HashMap activityGroups = new HashMap();

        HashSet storyToEliminate = new HashSet(10);

        for (ActivityItem activity : (List<ActivityItem>)activities) {
            if (activity.getType() != null && ActivityItem.Type.USER_RATED_WINE == activity.getType()) {
                // Ratings with subject_id 0 or no occurred_at are never grouped; they still pass
                // through the final loop as ordinary items.
                if (activity.subject_id != UNGROUPED && activity.occurred_at != null) {
                    if (!activityGroupsContainingActivity.containsKey(activity.subject_id)) {
                        activityGroupsContainingActivity.put(activity.subject_id, new ArrayList<ActivityItem>());
                    }
                    ((List<ActivityItem>)activityGroupsContainingActivity.get(activity.subject_id)).add(activity);
                }
            }
        }

        for (Long key : (Set<Long>)activityGroupsContainingActivity.keySet()) {
            List<ActivityItem> activityList = (List<ActivityItem>) activityGroupsContainingActivity.get(key);
            // Fewer than three ratings for a subject can never form a group, so they are skipped
            // before the quadratic window search.
            if (activityList.size() < 3) continue;

            Collections.sort(activityList, new ActivityItemComparator());

            List<ActivityItem> biggestGroup = null;

            for (ActivityItem activity : activityList) {
                ArrayList currentGroup = new ArrayList();
                long activityTime = activity.occurred_at.getTime();

                for (ActivityItem item : activityList) {
                    // Each rating anchors a window of six hours before and after it, bounds
                    // inclusive; e.g. ratings at hours 0, 5 and 11 give 2 members around 0, 3
                    // around 5 (window -1 to 11) and 2 around 11, so the hour-5 window wins.
                    if (item.occurred_at.getTime() >= activityTime - TimeUnit.HOURS.toMillis(6) && item.occurred_at.getTime() <= activityTime + TimeUnit.HOURS.toMillis(6)) {
                        currentGroup.add(item);
                    }
                }

                // The strict comparison keeps the earliest anchor in sorted order when windows tie
                // in size.
                if (biggestGroup == null || biggestGroup.size() < currentGroup.size()) {
                    biggestGroup = currentGroup;
                }
            }

            // The size check drops subjects whose ratings are too spread out to put three in one
            // window.
            if (biggestGroup != null && biggestGroup.size() >= 3) {
                if (!activityGroups.containsKey(key)) {
                    activityGroups.put(key, new ArrayList());
                }

                ((List<ActivityItem>)activityGroups.get(key)).addAll(biggestGroup);
            }
        }

        ArrayList newActivities = new ArrayList(activities.size());
        ArrayList alreadyGrouped = new ArrayList();

        for (Object item : activities) {
            ActivityItem activity = (ActivityItem) item;
            if (activity.object_type == null) continue;
            // contains relies on ActivityItem equality and keeps later members of an already
            // emitted group from appearing again.
            if (alreadyGrouped.contains(activity)) continue;

            List subActivities = null;

            for (Long key : (Set<Long>)activityGroups.keySet())
            {
                // Each rating sits only in its own subject_id's list, so at most one group can
                // contain an activity and breaking at the first match loses nothing.
                if (!((List<ActivityItem>)activityGroups.get(key)).contains(activity)) continue;
                subActivities = (List) activityGroups.get(key);
                Collections.sort(subActivities, new ActivityItemComparator());
                ArrayList notes = new ArrayList();
                ArrayList nonNotes = new ArrayList();
                Iterator it = subActivities.iterator();
                while (it.hasNext()) {
                    ActivityItem groupItem = (ActivityItem) it.next();
                    // A member counts as a note when its object is a UserVintageBackend whose
                    // review has non-empty note text; both partitions keep the sorted order.
                    if ((groupItem.getObject() instanceof UserVintageBackend) && ((UserVintageBackend) groupItem.getObject()).review != null && !TextUtils.isEmpty(((UserVintageBackend) groupItem.getObject()).review.getNote())) {
                        notes.add(groupItem);
                    } else {
                        nonNotes.add(groupItem);
                    }
                }
                subActivities = new ArrayList();
                subActivities.addAll(notes);
                subActivities.addAll(nonNotes);
                break;
            }

            if (subActivities == null || subActivities.isEmpty()) {
                newActivities.add(activity);
                continue;
            } else {
                alreadyGrouped.addAll(subActivities);
            }

            // The synthetic entry takes id and subject_id from the first member after the
            // notes-first reordering, so a rating with a note supplies them when one exists.
            ActivityItem top_activity = new ActivityItem();
            top_activity.id = ((ActivityItem) subActivities.get(0)).id;
            top_activity.object_type = ActivityObjectType.grouped;
            top_activity.subject_id = ((ActivityItem) subActivities.get(0)).subject_id;

            GroupedActivities groupedActivities = new GroupedActivities();
            groupedActivities.activityItems = subActivities;

            long wineId = top_activity.subject_id;
            Date activityCreatedAt = ((ActivityItem) subActivities.get(0)).occurred_at;

            ActivityItem storyActivity = null;
            for (ActivityItem factivity : (List<ActivityItem>)activities) {
                // A story qualifies when it has the same subject_id and occurred within three
                // hours of the first member, inclusive; of several, the closest in time wins and
                // ties keep the earlier one in input order.
                if (factivity.occurred_at != null && factivity.occurred_at.getTime() >= activityCreatedAt.getTime() - TimeUnit.HOURS.toMillis(3) && factivity.occurred_at.getTime() <= activityCreatedAt.getTime() + TimeUnit.HOURS.toMillis(3)) {
                    if (ActivityObjectType.story.equals(factivity.object_type) &&
                            wineId == factivity.subject_id &&
                            (storyActivity == null || Math.abs(factivity.occurred_at.getTime() - activityCreatedAt.getTime()) < Math.abs(storyActivity.occurred_at.getTime() - activityCreatedAt.getTime())))
                    {
                        storyActivity = factivity;
                    }
                }
            }

            groupedActivities.story = storyActivity;

            top_activity.setObject(groupedActivities);

            if (groupedActivities.story != null) {
                storyToEliminate.add(groupedActivities.story);
            }
            newActivities.add(top_activity);
        }

        // Stories are added when met as ordinary items, so removal waits until after the walk to
        // catch those before or after their group; remove drops one equal occurrence.
        for (ActivityItem fact : (HashSet<ActivityItem>)storyToEliminate) {
            newActivities.remove(fact);
        }

        newActivities.size();

        return newActivities;
    }
}
