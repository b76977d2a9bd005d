/*
 * Tests two style screens. The first opens the user's own styles page while every server request
 * gets a 404. It waits for the page flipper to reach child 2, and expects a list holding the
 * header and the one style stored locally. The second opens another user's style page, answers its
 * reviews request with one review, and lays out the list to check one row is drawn. Before each
 * test the user id, a static connectivity field, the US locale and main-thread answers are set.
 * Afterwards the locale provider is cleared and the job manager stopped.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util.CompatUtils;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import dagger.hilt.android.EntryPointAccessors;
import net.ellazo.PlaceApi;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// My wine styles: opening the page online starts the style sync, whose posted styles replace the loading page
// and show alone as the list
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AllWinesStylesActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws ReflectiveOperationException {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // A static field, so it is reset before each test rather than kept from an earlier one.
        CompatUtils.connectivityManager = null;
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
    }

    @After
    public void tearDown() {
        // LocaleProvider.instance is static, so it is nulled so that the locale set before the
        // test does not stay for the next one.
        LocaleProvider.instance = null;
        EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager().stop();
    }

    @Test
    public void theSyncedStylesReplaceTheLoadingPage() throws Exception {
        // Every request is answered with 404, so any style the list shows must come from the rows
        // stored below.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        // Style 3 and user 7's entry for it are linked through style_id 3. The two ratings give
        // the entry content to show.
        WineStyle style = new WineStyle();
        style.setId(3L);
        style.setName("Tuscan Red");
        DatabaseHelper.getWineStyleDao2().insert(style);
        UserWineStyle mine = new UserWineStyle();
        mine.setUser_id(7);
        mine.setStyle_id(3);
        mine.setRatings_count(2);
        DatabaseHelper.getUserWineStyleDao2().insert(mine);

        AllWinesStylesActivity screen = Robolectric.buildActivity(AllWinesStylesActivity.class).setup().visible().get();

        // Polls at most 500 times with a 10 ms sleep and a looper idle each time, which is about 5
        // seconds of sleeping. It stops as soon as child 2 is displayed.
        for (int i = 0; i < 500 && screen.contentFlipper.getDisplayedChild() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop can also end by running out of tries, so the flipper's child is asserted again
        // here.
        assertEquals(2, screen.contentFlipper.getDisplayedChild());
        assertTrue(screen.myWineStylesList.isShown());
        // the header and the user's one style
        assertEquals(2, screen.myWineStylesList.getAdapter().getCount());
    }

    // Another user's style: the user's reviews of the style's wines are laid out as rows
    @Test
    public void anotherUsersStyleShowsTheirReviewsAsRows() throws Exception {
        JobTestApp.imageLoader();
        // The only queued reply is a JSON list with one review, id 11, on vintage 101 of a wine
        // named "Barolo".
        server.enqueue(new MockResponse().setBody("[{\"id\":11,\"rating\":4.0,\"note\":\"Tar and roses\","
                + "\"vintage\":{\"id\":101,\"year\":\"2016\",\"statistics\":{\"ratings_average\":4.1,\"ratings_count\":3},\"wine\":{\"id\":5,\"name\":\"Barolo\"}}}]"));
        User cleo = new User();
        cleo.setId(9L);
        cleo.setAlias("Cleo");
        DatabaseHelper.getUserDao2().insert(cleo);
        // userId 9 is the user stored just above, and together with style_id 3 it forms the
        // reviews path asserted below.
        Intent intent = new Intent(app, AllUserWineStyleVintagesActivity.class).putExtra("userId", 9L).putExtra("style_id", 3L);

        AllUserWineStyleVintagesActivity screen = Robolectric.buildActivity(AllUserWineStyleVintagesActivity.class, intent).setup().visible().get();

        // Waits until the screen has given the list an adapter, which happens once the reply has
        // been handled.
        for (int i = 0; i < 500 && screen.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/users/9/wine_styles/3/vintages/reviews", server.takeRequest().getPath());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        // Measuring with 0 specs, which are UNSPECIFIED, and then laying out to 1080×1920 makes
        // the RecyclerView create its child views. Without this step getChildCount would stay 0.
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, screen.recyclerView.getChildCount());
    }
}
