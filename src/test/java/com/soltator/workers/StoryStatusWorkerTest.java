/*
 * Checks that once the server reports a story's activity id, the story activity stored locally
 * under a negative id and linked to the feed is replaced by one under the server's id.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.core.DatabaseHelper;
import app.util2.ActivityFeedStore;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A posted story: once the server names the story's activity, the feed's story activity is stored under that id
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class StoryStatusWorkerTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePostedStorysActivityTakesTheServersId() throws Exception {
        // The local activity id -5 and object id 5 match the value the worker is given and the
        // story id in the server reply.
        Activity posted = new Activity(-5L);
        posted.setObject_type(ActivityObjectType.story);
        posted.setObject_id(5L);
        DatabaseHelper.getActivityDao2().insert(posted);
        // Linking -5 to the feed view lets the feed query find the activity, both before and after
        // its id changes.
        DatabaseHelper.getDaoSession().getViewToActivityDao().insert(new ViewToActivity(null, ViewToActivity.ViewType.FEED.number(), -5L));
        // The reply names story 5 and its activity 9.
        server.enqueue(new MockResponse().setBody("{\"id\":5,\"activity\":{\"id\":9}}"));

        StoryStatusWorker.enqueue(-5L);
        // The tag is StoryStatusWorker followed by -5, the value passed to enqueue.
        JobTestApp.runQueued(app, "StoryStatusWorker-5");

        // Clearing the session drops cached entities, so the feed is read from the database.
        DatabaseHelper.getDaoSession().clear();
        List<Activity> feed = ActivityFeedStore.loadActivities(ViewToActivity.ViewType.FEED, 10);
        assertEquals(1, feed.size());
        assertEquals(9L, (long) feed.get(0).getId());
        assertEquals(5L, (long) feed.get(0).getObject_id());
        // The row under -5 is gone, so the feed holds the story only once.
        assertNull(DatabaseHelper.getActivityDao2().load(-5L));
    }
}
