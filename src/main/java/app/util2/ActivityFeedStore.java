/*
 * Stores server activity items in the local greenDAO database and reads them back for a given
 * view. saveActivityItem writes one item: the activity row, its serialized object, related users
 * or vintages, statistics, per-user context and a link row tying it to a view type.
 * saveActivityItems runs that for a whole list inside one transaction. loadActivities reads the
 * activities linked to a view back, highest id first, and toActivityItems turns those rows into
 * lightweight ActivityItem objects with a reduced subject.
 */
package app.util2;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.WebContent;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import app.core.DatabaseHelper;
import app.social.UserUtils;
import net.ellazo.ApiClient;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ActivityFeedStore {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Joins each activity to its ViewToActivity link rows and keeps only those whose view matches
	 * type, so an activity linked to several views comes back only for the requested one; with
	 * limit 20 it returns at most the 20 highest ids.
	 */
	public static List<Activity> loadActivities(ViewToActivity.ViewType type, int limit) {
		QueryBuilder<Activity> qb = DatabaseHelper.getActivityDao2().queryBuilder();

		qb.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId)
				.where(ViewToActivityDao.Properties.View.eq(type.number()));

		qb.orderDesc(ActivityDao.Properties.Id);       //order by need to be in the end directly before the limit

		qb.limit(limit);

		return qb.list();
	}

	/** Saves a single activity */
	public static void saveActivityItem(ActivityItem item, ViewToActivity.ViewType type) {

		Objects.toString(item.object_type);

		Activity activity = null;

		//Create activity to save:
		Activity activityToSave = new Activity(item.id);
		// The new row copies only the item's scalar fields; statistics and user context are
		// attached further down, once it is known which row is kept.
		activityToSave.setCreated_at(item.occurred_at);
		activityToSave.setObject_type(item.object_type);
		activityToSave.setVerb(item.verb);
		activityToSave.setObject_id(item.object_id);
		activityToSave.setSubject_id(item.subject_id);
		activityToSave.setContext(item.context);

		// In this branch activity ends up as either the stored row or the freshly inserted one,
		// and the steps below attach statistics, context and the view link to whichever it is; no
		// object JSON is written here.
		if (item.object_type == null) {
			activity = DatabaseHelper.getActivityDao2().load(item.id);
			if (activity == null) {
				// Without an object type an existing activity is kept, otherwise the new one is stored.
				DatabaseHelper.getActivityDao2().insertOrReplace(activityToSave);
				activity = activityToSave;
			}
		} else {
			// Only stories and web content get their object serialized to object_json with Gson;
			// other types are stored without it. A story object is also saved on its own through
			// a_2.saveStory.
			switch (item.object_type) {
				case story:
					activityToSave.setObject_json(ApiClient.gson.toJson(item.getObject(), StoryBackend.class));

					if (item.getObject() != null) {
						androidx.compose.foundation.lazy.layout.a_2.saveStory((StoryBackend) item.getObject());
					}

					break;


				case web_content:
					activityToSave.setObject_json(ApiClient.gson.toJson(item.getObject(), WebContent.class));
					break;
				default:
					break;
			}
			// With an object type the item always replaces any stored row that has the same id.
			activity = activityToSave;
			DatabaseHelper.getActivityDao2().insertOrReplace(activity);
		}

		if (item.subject != null && item.subject_id != CoreApplication.getUserId()) {
			// Saving the subject may fail; errors are ignored.
			try {
				UserBackend subject = item.subject;
				// The UserLiveData instance is not kept, so only what its constructor does with
				// the subject has any effect here.
				new UserUtils.UserLiveData(subject);
			} catch (Exception e) {
			}
		}

		if (ActivityObjectType.user_vintage.equals(item.object_type)) {
			// For user_vintage items getObject() must be a UserVintageBackend or this cast throws.
			// Another user's vintage goes through UserVintageHelper.saveBackendWithFlags with that
			// user's id, while the current user's own vintage is saved via
			// VintageUtils.saveVintage.
			UserVintageBackend userVintageBackend = (UserVintageBackend) item.getObject();

			if (userVintageBackend != null) {
				VintageBackend vintageBackend = userVintageBackend.vintage;

				if (item.subject_id != CoreApplication.getUserId()) {

					UserVintageHelper.saveBackendWithFlags(userVintageBackend, item.subject_id, false, false);

				} else {

					//This is my own vintage.

					VintageUtils.saveVintage(vintageBackend, true);

				}

			}
		}

		//Save activity stats
		if (item.statistics != null) {
			// Statistics are keyed by the activity's id, so each activity has at most one
			// statistics row; only the comment and like counts are copied into a fresh object.
			long activityId = activity.getId();
			ActivityStatistics source = item.statistics;
			ActivityStatistics statistics = new ActivityStatistics();
			statistics.setId(activityId);
			statistics.setComments_count(source.getComments_count());
			statistics.setLikes_count(source.getLikes_count());
			DatabaseHelper.getActivityStatisticsDao2().insertOrReplace(statistics);
			statistics.getId();
			activity.setActivityStatistics(statistics);
		}else{
			// Deleting by the activity id clears counts left from an earlier save when the server
			// no longer sends statistics.
			DatabaseHelper.getActivityStatisticsDao2().deleteByKey(activity.getId());
		}

		if (item.user_context != null) {
			long activityId = activity.getId();
			UserContext userContext = item.user_context;
			// Unlike statistics, the incoming UserContext object itself is re-keyed to the
			// activity id and stored, so the caller's item is changed.
			userContext.setId(activityId);
			userContext.setLike_id(userContext.getLike_id());
			DatabaseHelper.getUserContextDao2().insertOrReplace(userContext);
			userContext.getId();
			activity.setUserContext(userContext);
		}else{
			// Same rule as for statistics: an item without context removes any stored context for
			// this activity.
			DatabaseHelper.getUserContextDao2().deleteByKey(activity.getId());
		}

		// update() writes the activity back with the statistics and context just attached; the
		// activity was loaded or inserted above, which ties it to its DAO session.
		activity.update();

		if (type != null) {
			// Link the activity to the view it was loaded for.
			ViewToActivity viewActivity = new ViewToActivity(null, activity.getId(), type, type.name() + (type.equals(ViewToActivity.ViewType.FEED) ? String.valueOf(activity.getId()) : activity.getSubject_id()), new Date());
			DatabaseHelper.getDaoSession().getViewToActivityDao().insertOrReplace(viewActivity);
		}

	}

	/** Saves a whole list of activities */
	public static void saveActivityItems(List<ActivityItem> activityItems, ViewToActivity.ViewType type) {

		// All saves share one non-exclusive transaction; an exception from any item leaves the
		// loop, so the items after it are not saved.
		DatabaseHelper.beginNonExclusiveTransaction();
		try {
			for (ActivityItem item : activityItems) {
				saveActivityItem(item, type);
			}
		} finally {
			DatabaseHelper.setTransactionSuccessful();
			DatabaseHelper.endTransaction();
		}
	}

	/** Map from Activity objects to ActivityItems(UI objects) */
	public static ArrayList toActivityItems(List activities) {
		// Each element must be an Activity or the cast below throws; the 50 is only a starting
		// capacity, not a cap.
		ArrayList list = new ArrayList(50);

		ActivityItem activityItem;

		for (Object item : activities) {
			Activity activity = (Activity) item;

			// Rows without an object type are left out, so the result can be shorter than the
			// input.
			if (activity.getObject_type() == null) {
				continue;
			}

			activityItem = new ActivityItem();
			activityItem.id = activity.getId();
			activityItem.object_type = activity.getObject_type();
			activityItem.subject_id = activity.getSubject_id();
			activityItem.object_id = activity.getObject_id();
			activityItem.occurred_at = activity.getCreated_at();
			activityItem.verb = activity.getVerb();

			// The subject carries only the user's id, featured flag and large image variation.
			// When a user exists the image and variations objects are always created, even with no
			// wine image; a missing user leaves subject null.
			User user = activity.getUser();
			UserBackend subject = null;
			if (user != null) {
				subject = new UserBackend();

				subject.setId(user.getId());

				subject.image = new WineImageBackend();
				subject.image.variations = new ImageVariations();

				if (user.getWineImage() != null) {
					subject.image.variations.large = user.getWineImage().getVariation_large();
				}
				subject.setIs_featured(user.getIs_featured());

			}

			activityItem.subject = subject;

			list.add(activityItem);
		}

		return list;
	}
}
