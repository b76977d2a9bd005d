/*
 * Picks highlight stories out of a feed by loading each activity's stored record and matching it
 * against rules. The rules are high ratings, popular reviews, milestones, several users rating one
 * wine, and four or more same-day ratings by one subject. Every candidate goes through addStory,
 * which admits one story per subject and per key, so the order the rules run in decides which
 * story a subject gets. The dedup sets and story list are instance state no method clears, so
 * repeated calls add to and return the same list.
 */
package app.util2;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import app.collections.HashMultiMap;
import app.collections.MultiMap;
import app.core.DatabaseHelper;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityContextType;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TopStoryBuilder {
    public final HashMap storyKeys;
    public final LongSparseArray subjectCache;
    public final ArrayList<TopStory> stories;
    public final SimpleDateFormat dateFormat;

    {
        // storyKeys and subjectCache serve as sets: only their keys are consulted and the values
        // are always null.
        this.storyKeys = new HashMap(TopStory.Type.values().length - 1);
        this.stories = new ArrayList(10);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.subjectCache = new LongSparseArray(5);
    }

    public final synchronized void addStory(String storyKey, TopStory story) {
        // The subject comes from the first activity item, so a story must hold at least one item.
        long subjectId = story.activityItems.get(0).getSubject_id();
        // A story is dropped if its subject already has one or its key is taken; e.g. an
        // AMAZING_WINE story for subject 7 blocks a later POPULAR_REVIEW for subject 7. A null key
        // checks only the subject and is never recorded.
        if (!this.subjectCache.containsKey(subjectId) && !this.storyKeys.containsKey(storyKey)) {
            this.subjectCache.put(subjectId, null);
            this.stories.add(story);
            if (storyKey != null) {
                this.storyKeys.put(storyKey, null);
            }
        }
    }

    public final synchronized ArrayList<TopStory> buildStories(ArrayList<ActivityItem> activities) {
        Activity activityDao;
        System.currentTimeMillis();
        MultiMap sameWine = new HashMultiMap<>(new HashMap<>(), 1);
        MultiMap sameWineSameDay = new HashMultiMap<>(new HashMap<>(), 1);

        Iterator i = activities.iterator();
        while (i.hasNext()) {
            ActivityItem item = (ActivityItem)i.next();
            activityDao = DatabaseHelper.getActivityDao2().load(item.id);
            Activity activity = activityDao;
            // Activities missing from the database, whose subject is the current user, or whose
            // user lacks a large image variation are skipped.
            if (!(activity == null || activity.getSubject_id() == CoreApplication.getUserId() || activity.getUser() == null || activity.getUser().getWineImage() == null || activity.getUser().getWineImage().getVariation_large() == null)) {
                if (!activity.getUser().getIs_featured()) {
                    activity.getId();

                    UserVintage userVintage;
                    if (ActivityObjectType.user_vintage.equals(activity.getObject_type())) {
                        QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        builder.where(UserVintageDao.Properties.Id.eq(activity.getObject_id()), new WhereCondition[0]);
                        userVintage = (UserVintage) builder.unique();
                        // This continue also skips the milestone check below, so a user_vintage
                        // activity without a stored vintage never yields CELEBRATE_USER.
                        if (userVintage == null || userVintage.getLocal_vintage() == null) continue;
                        else {

                            sameWine.add(userVintage.getLocal_vintage().getWine_id(), activity);

                            Review review = userVintage.getLocal_review();
                            if (review != null) {
                                // The key joins the review's yyyy-MM-dd day with the subject id,
                                // grouping one subject's reviews within a calendar day in the
                                // default time zone.
                                sameWineSameDay.add(dateFormat.format(review.getCreated_at())
                                        + activity.getSubject_id(), activity);

                                if (review.getRating() >= 4.5) {
                                    this.addStory(TopStory.Type.AMAZING_WINE.name() + activity.getSubject_id(), new TopStory(TopStory.Type.AMAZING_WINE, activity));
                                }

                                String popularReviewKey = TopStory.Type.POPULAR_REVIEW.name() + activity.getSubject_id();
                                // Popular means a non-empty note plus more than 5 comments or more
                                // than 10 likes; e.g. 6 comments and 0 likes qualifies, while 5
                                // comments and 10 likes does not.
                                if (!TextUtils.isEmpty(review.getNote()) && activity.getActivityStatistics() != null && (activity.getActivityStatistics().getComments_count() > 5 || activity.getActivityStatistics().getLikes_count() > 10)) {
                                    this.addStory(popularReviewKey, new TopStory(TopStory.Type.POPULAR_REVIEW, activity));
                                }
                            }
                        }
                    }

                    if (ActivityContextType.milestone.equals(activity.getContext() != null ? activity.getContext().type : null)) {
                        this.addStory(TopStory.Type.CELEBRATE_USER.name() + activity.getSubject_id(), new TopStory(TopStory.Type.CELEBRATE_USER, activity));
                    }


                }
            }

        }
        Iterator<Map.Entry> sameWineIterator = sameWine.entrySet().iterator();
        while (sameWineIterator.hasNext()){
            Map.Entry entry = sameWineIterator.next();

            HashMap hashMap = new HashMap();
            // Keying by subject keeps one activity per user per wine, the last one met, so one
            // user rating a wine twice counts once.
            for (Activity sameWineActivity : (List<Activity>)entry.getValue()) {
                hashMap.put(sameWineActivity.getSubject_id(), sameWineActivity);
            }

            ArrayList<Activity> distinctUserActivitiesSameWine = new ArrayList<Activity>();
            for (Map.Entry distinctEntry : (Set<Map.Entry>)hashMap.entrySet()) {
                distinctUserActivitiesSameWine.add((Activity)distinctEntry.getValue());
            }

            // Two or more distinct subjects are needed; with a null key only the subject check
            // applies, and the story's subject is whichever activity HashMap iteration yields
            // first.
            if (distinctUserActivitiesSameWine.size() > 1){
                this.addStory(null, new TopStory(TopStory.Type.RATED_SAME_WINE, distinctUserActivitiesSameWine));
            }
        }

        Iterator<Map.Entry> sameDayIterator = sameWineSameDay.entrySet().iterator();
        while (sameDayIterator.hasNext()) {
            Map.Entry entry = (Map.Entry)sameDayIterator.next();
            String sameWineSameDayKey = TopStory.Type.CRAZY.name() + ((Activity)((List)entry.getValue()).get(0)).getSubject_id();
            // More than 3 means at least four same-day activities for the subject.
            if (((List)entry.getValue()).size() > 3) {
                this.addStory(sameWineSameDayKey, new TopStory(TopStory.Type.CRAZY, (List)entry.getValue()));
            }
        }

        System.currentTimeMillis();

        // The returned list is the builder's own, so callers also see stories from earlier calls.
        return this.stories;
    }
}
