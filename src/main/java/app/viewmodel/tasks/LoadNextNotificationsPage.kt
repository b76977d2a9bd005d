/*
 * Fetches one page of 50 user notifications with blocking calls and posts the mapped list to
 * userNotifications. Page 0 first clears the stored notifications and their parameters. Each
 * notification's activity is then checked against the local database, and a missing story or
 * comment activity is fetched and stored. Any exception is recorded with Analytics and becomes a
 * Failure.
 */
package app.viewmodel.tasks

import androidx.compose.foundation.lazy.layout.a_2
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.ActivityObjectType
import com.soltator.databasemanager.othermodels.NotificationActivityType
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.jsonModels.ActivityItem
import com.soltator.jsonModels.StoryBackend
import com.soltator.restmanager.vivinomodels.UserNotificationBackend
import com.soltator.viewModels.NotificationsViewModel
import app.core.DatabaseHelper
import analytics.Analytics
import app.util2.ActivityFeedStore
import app.util2.ApiResult

suspend fun NotificationsViewModel.loadNextNotificationsPage(nextPage: Long, mapper: (List<UserNotificationBackend>) -> List<UserNotification>) {
    try {
        val body = api.getUserNotifications(CoreApplication.getUserId(), nextPage, 50).execute().body()
        // A null or empty page posts Failure and stops, so even for page 0 the stored
        // notifications are left untouched.
        if (body == null || body.isEmpty()) {
            userNotifications.postValue(ApiResult.Failure("",Throwable()))
            return
        } else {
            if (nextPage == 0L) {
                try {
                    // Clearing happens only for page 0, so later pages add to what is stored.
                    // Errors while deleting are ignored.
                    DatabaseHelper.getUserNotificationDao2().deleteAll()
                    DatabaseHelper.getDaoSession().getNotificationParametersDao().deleteAll()
                } catch (ignored: Exception) {
                }
            }
        }
        // The mapper sees the raw page before any story or activity below is fetched.
        var mappedBackend = mapper(body)

        var activity: Activity?
        for (userNotificationBackend in body) {
            activity = DatabaseHelper.getActivityDao2().load(userNotificationBackend.parameters.activity_id) as Activity?
            if (activity != null && ActivityObjectType.story === activity.object_type) {
                val story = DatabaseHelper.getStoryDao().load(activity.object_id)
                // A story is fetched when it is missing or has no wine image. An unsuccessful
                // response is skipped, but a thrown error aborts the whole page through the outer
                // catch.
                if (story == null || story.getWineImage() == null) {
                    val result = api.getStory(activity.object_id).execute()
                    if (result.isSuccessful) {
                        val storyBackend = result.body() as StoryBackend?
                        if (storyBackend != null) {
                            a_2.saveStory(storyBackend)
                        }
                    }
                }
            }
            // Only comment notifications without a local activity fetch that activity. Errors here
            // are swallowed, so one bad item does not fail the page.
            if (activity == null && NotificationActivityType.ACOMMENT === userNotificationBackend.parameters.activity) {
                try {
                    val result = api.getActivityDetail(userNotificationBackend.parameters.activity_id).execute()
                    if (result.isSuccessful) {
                        val activityItem = result.body() as ActivityItem?
                        if (activityItem != null) {
                            ActivityFeedStore.saveActivityItem(activityItem, null)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        userNotifications.postValue(ApiResult.Success(mappedBackend))
    } catch (e: Exception) {
        Analytics.getInstance().recordException(e)
        userNotifications.postValue(ApiResult.Failure("",Throwable()))
    }
}
