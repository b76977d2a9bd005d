/*
 * Follows user 8 from a find-friends row built by FeedSectionsAdapter, then checks the row, the
 * stored user and the request sent. A click marks the user followed and raises their followers
 * from 10 to 11 at once, then queues work tagged with the user id. JobTestApp.runQueued runs that
 * work against the mock server. A follow the server refuses is reversed once the work fails, and
 * with no stored email the click opens the register screen instead. Each test stores the token and
 * signed-in user 7 first and clears the session after.
 */
package app.social2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.ui.FeedSectionsAdapter;
import app.ui.UserInfo;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.jsonModels.OAuth;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Following a user from a row of the find-friends list: the follow is sent by background work with the user's token
// and the new follower counted at once and stored; a follow the server refuses is taken back; a guest is sent to
// register
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FollowFromListTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule wraps the work manager rule, so it is applied first and finishes last.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // The test expects access token "abc" to be sent as "Bearer abc" in the follow request.
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        // A stored email makes user 7 a registered user; the guest test removes it.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("prefs_email", "ana@example.org").commit();
    }

    @After
    public void tearDown() {
        UserSession.clearSession();
    }

    /** A row of the find-friends list for a public user not yet followed, bound as the list binds it. */
    private UserSearchBinder.UserViewHolder row(AppCompatActivity activity, User shown) {
        // Takes the find-friends section from a new adapter, then creates and binds the holder for
        // position 0 the way the list does.
        UserSearchBinder binder = new FeedSectionsAdapter(activity, null).itemsSection;
        binder.users.add(new UserInfo(shown));
        UserSearchBinder.UserViewHolder holder = binder.createViewHolder(new FrameLayout(activity));
        binder.bindViewHolder(holder, 0);
        return holder;
    }

    /** A stored user as the friend lists load it: with the relationship and statistics the server sent. */
    private static User listed(long id, int followers) {
        // Statistics and relationship share the user's id, so a user with 10 followers that is not
        // yet followed can be loaded with both attached.
        UserStatistics statistics = new UserStatistics();
        statistics.setId(id);
        statistics.setFollowers_count(followers);
        DatabaseHelper.getDaoSession().getUserStatisticsDao().insert(statistics);
        UserRelationship relationship = new UserRelationship();
        relationship.setId(id);
        DatabaseHelper.getDaoSession().getUserRelationshipDao().insert(relationship);
        User user = new User();
        user.setId(id);
        user.setAlias("Bea");
        user.setVisibility(UserVisibility.all);
        DatabaseHelper.getUserDao2().insert(user);
        User loaded = DatabaseHelper.getUserDao2().load(id);
        // what the DAO does for its other entities on loading (UserDao lacks attachEntity: reported)
        loaded.__setDaoSession(DatabaseHelper.getDaoSession());
        return loaded;
    }

    @Test
    public void followingFromAListRowSendsTheFollowAndCountsTheNewFollower() throws Exception {
        // This is the single answer queued for the one follow request; 204 carries no body.
        server.enqueue(new MockResponse().setResponseCode(204));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        User bea = listed(8, 10);
        UserSearchBinder.UserViewHolder holder = row(activity, bea);
        assertFalse(holder.followButton.isChecked());

        holder.followButton.performClick();

        // The row, relationship and count change before any work runs, so 10 becomes 11 at once.
        assertTrue(holder.followButton.isChecked());
        assertTrue(bea.getUserRelationship().getIs_followed_by_me());
        assertEquals(11, bea.getUserStatistics().getFollowers_count());
        // The tag ends with the followed user's id, 8.
        List<WorkInfo> work = JobTestApp.runQueued(app, "SendFriendActionWorker8");
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        // Returns the first request the server received, which must be the follow.
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /users/8/follow", sent.getMethod() + " " + sent.getPath());
        assertEquals("Bearer abc", sent.getHeader("Authorization"));
        // A successful answer leaves the button checked.
        assertTrue(holder.followButton.isChecked());
    }

    @Test
    public void theNewFollowerIsCountedInTheStoredStatistics() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // No response is queued here and the work is never run, so only the immediate local change
        // is checked.
        row(activity, listed(8, 10)).followButton.performClick();

        // detachAll drops the DAO's cached entities, so the load reads the stored row and shows
        // that 11 was written, not only held in memory.
        DatabaseHelper.getDaoSession().getUserStatisticsDao().detachAll();
        assertEquals(11, DatabaseHelper.getDaoSession().getUserStatisticsDao().load(8L).getFollowers_count());
    }

    @Test
    public void aFollowTheServerRefusesIsTakenBack() throws Exception {
        // The server answers the follow with 403 and an error body.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"error\":{\"code\":\"forbidden\",\"message\":\"no\"}}"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        User bea = listed(8, 10);
        UserSearchBinder.UserViewHolder holder = row(activity, bea);

        holder.followButton.performClick();
        List<WorkInfo> work = JobTestApp.runQueued(app, "SendFriendActionWorker8");
        // Idling runs any main-thread tasks queued after the work failed, before the row and
        // relationship are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WorkInfo.State.FAILED, work.get(0).getState());
        assertFalse(holder.followButton.isChecked());
        assertFalse(bea.getUserRelationship().getIs_followed_by_me());
    }

    @Test
    public void aGuestIsAskedToRegisterAndNothingIsSent() throws Exception {
        // Removing the email turns the signed-in user into a guest for this test only.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().remove("prefs_email").commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        User bea = listed(8, 10);
        UserSearchBinder.UserViewHolder holder = row(activity, bea);

        holder.followButton.performClick();

        assertEquals("com.soltator.activities.RegisterActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(bea.getUserRelationship().getIs_followed_by_me());
        // The follower count stays at 10 because nothing local changed.
        assertEquals(10, bea.getUserStatistics().getFollowers_count());
        // No work with the user's tag was queued; get() waits for the lookup to finish.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("SendFriendActionWorker8").get().isEmpty());
    }
}
