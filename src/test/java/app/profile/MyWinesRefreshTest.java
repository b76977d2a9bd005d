/*
 * Adds WineListFragment2 to a bare AppCompatActivity and gives it the app's JobManager. It then
 * sets the spinner refreshing, fires the refresh through a DismissCallback and polls until the
 * spinner stops. The JobManager comes from the PlaceApi Hilt entry point and is stopped after each
 * test, so its threads do not carry over.
 */
package app.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DismissCallback;
import com.birbit.android.jobqueue.JobManager;
import com.soltator.JobTestApp;
import dagger.hilt.android.EntryPointAccessors;
import net.ellazo.PlaceApi;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// My wines: pulling the list down syncs the user's wines from the server, and once the sync is done the list
// reloads and stops showing the refresh spinner
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MyWinesRefreshTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    private JobManager jobs() {
        return EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager();
    }

    @After
    public void stopJobs() {
        jobs().stop();
    }

    @Test
    public void pullingToRefreshSyncsTheWinesAndStopsTheSpinner() throws Exception {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WineListFragment2 myWines = new WineListFragment2();
        // Assigned before the fragment is committed, so the refresh below queues its sync on this
        // manager.
        myWines.jobManager = jobs();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, myWines).commitNow();
        // the last page of the user's changed wines
        server.enqueue(new MockResponse().setBody("{}"));

        // Set on by hand, as a pull would do, so the test can see the sync turn it off.
        myWines.swipeRefresh.setInRefreshState(true);
        new DismissCallback(myWines, 26).onRefresh();

        // Runs up to 1000 rounds 10 ms apart, about ten seconds, idling the main looper each time
        // so the result the sync posts back is handled.
        for (int i = 0; i < 1000 && myWines.swipeRefresh.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At least one request shows the spinner stopped after a real sync.
        assertTrue(server.getRequestCount() > 0);
        assertFalse(myWines.swipeRefresh.isRefreshing());
    }
}
