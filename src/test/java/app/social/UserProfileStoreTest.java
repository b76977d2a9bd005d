/*
 * Saves users parsed from server JSON through UserUtils.saveUser, then checks what reaches the
 * database and the event bus. The test registers itself on the default EventBus so its subscriber
 * collects each UserUpdatedEvent. The signed-in id 7 stored in preferences decides which saves
 * count as the user's own. A mock server and the work manager are set up by the rule chain; the
 * token and preferences are stored before each test and the session is cleared after.
 */
package app.social;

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

import app.core.DatabaseHelper;
import app.events.UserUpdatedEvent;
import app.network3.ServiceClient;
import app.network3.UserSession;
import app.social2.UserSearchBinder;
import app.ui.FeedSectionsAdapter;
import app.ui.UserInfo;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

// PENDING the UserDao fix (UserDao-attachEntity.patch): a user's profile as the server sends it is stored without
// losing what an update leaves out, and the app is told when it is the user's own; a new user keeps their last activity
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class UserProfileStoreTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule is the outer link of the chain, so it is applied before the work manager
     * rule and finishes after it.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every UserUpdatedEvent delivered to the subscriber below; it can be added to and
     * read from different threads.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void signedIn() {
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("prefs_email", "ana@example.org").commit();
        // Paired with the unregister in tearDown, so events from later tests do not land in this
        // instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UserSession.clearSession();
    }

    @Subscribe
    public void on(UserUpdatedEvent event) {
        events.add(event);
    }

    private static UserBackend user(String json) {
        // Parsing with the service client's own Gson maps the JSON fields the same way real
        // responses are mapped.
        return ServiceClient.getClient().gson.fromJson(json, UserBackend.class);
    }

    /** A row of the find-friends list for a public user not yet followed, bound as the list binds it. */
    private UserSearchBinder.UserViewHolder row(AppCompatActivity activity, User shown) {
        UserSearchBinder binder = new FeedSectionsAdapter(activity, null).itemsSection;
        binder.users.add(new UserInfo(shown));
        UserSearchBinder.UserViewHolder holder = binder.createViewHolder(new FrameLayout(activity));
        binder.bindViewHolder(holder, 0);
        return holder;
    }

    /**
     * Inserts statistics and a relationship under the same id as the user, then inserts the user
     * and returns it as loaded back through the DAO.
     */
    private static User storedUser(long id, int followers) {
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
        return DatabaseHelper.getUserDao2().load(id);
    }

    @Test
    public void aProfileUpdateKeepsWhatTheServerLeftOutAndTellsTheAppWhenItIsTheUsersOwn() {
        // The first save of user 8 carries a bio and price range 5; no event follows, since 8 is
        // not the signed-in user 7.
        UserUtils.saveUser(user("{\"id\":8,\"alias\":\"Bea\",\"bio\":\"Barolo fan\",\"statistics\":{\"followers_count\":3,"
                + "\"price_range\":{\"id\":5,\"currency_code\":\"EUR\",\"from_amount\":10,\"to_amount\":30}}}"));
        assertTrue(events.isEmpty());

        // The second save leaves out both bio and price_range and raises followers from 3 to 4.
        User saved = UserUtils.saveUser(user("{\"id\":8,\"alias\":\"Bea B\",\"statistics\":{\"followers_count\":4}}"));

        assertEquals("Bea B", saved.getAlias());
        // The bio from the first save survives the update, which did not send one.
        assertEquals("Barolo fan", saved.getBio());
        UserStatistics statistics = DatabaseHelper.getDaoSession().getUserStatisticsDao().load(8L);
        assertEquals(4, statistics.getFollowers_count());
        // Price range 5 is still linked even though the update carried no price range.
        assertEquals(5L, statistics.getUser_price_range_id());
        assertTrue(events.isEmpty());

        // Id 7 matches the signed-in id, so this save is the only one that produces an event.
        UserUtils.saveUser(user("{\"id\":7,\"alias\":\"Ana\"}"));
        assertEquals(1, events.size());
    }

    @Test
    public void aNewUsersLastActivityIsStoredWithThem() {
        User saved = UserUtils.saveUser(user("{\"id\":8,\"alias\":\"Bea\",\"last_activity\":{\"verb\":\"reviewed\"}}"));

        // The nested last activity is reached through the id stored on the saved user, and its
        // verb matches the JSON.
        assertEquals(ActivityVerb.reviewed, DatabaseHelper.getDaoSession().getLastActivityDao().load(saved.getLastActivityId()).getVerb());
    }
}
