package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util.CompatUtils;
import com.soltator.JobTestApp;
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
        CompatUtils.connectivityManager = null;
        JobTestApp.locale(Locale.US);
        JobTestApp.answersOnTheMainThread();
    }

    @After
    public void tearDown() {
        LocaleProvider.instance = null;
        EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager().stop();
    }

    @Test
    public void theSyncedStylesReplaceTheLoadingPage() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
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

        for (int i = 0; i < 500 && screen.contentFlipper.getDisplayedChild() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, screen.contentFlipper.getDisplayedChild());
        assertTrue(screen.myWineStylesList.isShown());
        // the header and the user's one style
        assertEquals(2, screen.myWineStylesList.getAdapter().getCount());
    }
}
