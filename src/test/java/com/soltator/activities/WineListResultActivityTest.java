package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.util2.VintageUtils;
import com.google.gson.reflect.TypeToken;
import com.soltator.JobTestApp;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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

import soltator.web.app.R;

// A wine-list scan's result: the first wine has a featured review, which opens under it; Next goes to a wine with
// none, and its review table is collapsed, not the previous wine's review
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class, qualifiers = "w411dp-h820dp")
public class WineListResultActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    private static final String MATCHES = "["
            + "{\"id\":1,\"line\":1,\"text\":\"Barolo 2016\",\"bounding_area\":[[0.1,0.1],[0.9,0.1],[0.9,0.2],[0.1,0.2]],"
            + "\"vintage\":{\"id\":1001,\"year\":\"2016\",\"statistics\":{\"ratings_count\":120,\"ratings_average\":4.4},\"wine\":{\"id\":11,\"name\":\"Barolo\"}}},"
            + "{\"id\":2,\"line\":2,\"text\":\"Chardonnay 2021\",\"bounding_area\":[[0.1,0.4],[0.9,0.4],[0.9,0.5],[0.1,0.5]],"
            + "\"vintage\":{\"id\":1002,\"year\":\"2021\",\"statistics\":{\"ratings_count\":40,\"ratings_average\":3.9},\"wine\":{\"id\":12,\"name\":\"Chardonnay\"}}}]";

    @Before
    public void englishDeviceWithABackend() throws Exception {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The best-reviews answer is keyed by vintage id and only 1001 has an entry, so
                // the second match gets none and its table must collapse.
                if (request.getPath().startsWith("/reviews/_best")) {
                    return new MockResponse().setBody("{\"1001\":[{\"id\":501,\"rating\":4.5,\"note\":\"Roses and tar\",\"activity\":{\"id\":601},"
                            + "\"user\":{\"id\":9,\"alias\":\"Cleo\",\"is_featured\":true}}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
    }

    @After
    public void dropLocale() {
        LocaleProvider.instance = null;
    }

    /**
     * Steps ms/25 times: wait(4000) advances 160 × 25 ms = 4 s of looper time but sleeps only 160
     * × 5 ms = 0.8 s of real time; a remainder under 25 ms is dropped by the integer division.
     */
    private static void wait(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(5);
        }
    }

    private WineListResultActivity open() throws Exception {
        File photo = File.createTempFile("wine-list", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as the scanner opens its result: the matched vintages saved, then the matches and the photo
        ArrayList<MenuScanMatch<VintageBackend>> matches = ServiceClient.getClient().gson.fromJson(MATCHES,
                new TypeToken<ArrayList<MenuScanMatch<VintageBackend>>>() {}.getType());
        // Saving happens before the intent is built, so the vintages are stored before the screen
        // is created.
        for (MenuScanMatch<VintageBackend> match : matches) {
            VintageUtils.saveVintage(match.getVintage(), false);
        }
        Intent intent = new Intent(app, WineListResultActivity.class)
                .putParcelableArrayListExtra("MenuScanMatches", matches).putExtra("high_res_image", photo);
        return Robolectric.buildActivity(WineListResultActivity.class, intent).setup().get();
    }

    @Test
    public void aWineWithoutAReviewShowsNoneAfterOneWithAReview() throws Exception {
        WineListResultActivity screen = open();
        wait(4000);
        assertEquals("Barolo 2016", screen.selectedMatch.getText());
        assertTrue(screen.reviewExpandableTable.getHeight() > 0);

        screen.findViewById(R.id.next).performClick();
        wait(2000);

        assertEquals("Chardonnay 2021", screen.selectedMatch.getText());
        // Zero height shows the table collapsed for the review-less match rather than still
        // holding the first wine's review.
        assertEquals(0, screen.reviewExpandableTable.getHeight());
    }

    @Test
    public void aYearPickedForAWineGoesToThatWineWhenTheNextIsShownBeforeTheAnswer() throws Exception {
        // This dispatcher replaces the one from setup, so the best-review lookup now gets 404 and
        // only wine 11's 2017 lookup answers, with vintage 1003.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/v/9.0.0/wines/11/years/2017")) {
                    return new MockResponse().setBody("{\"id\":1003,\"year\":\"2017\",\"wine\":{\"id\":11,\"name\":\"Barolo\"}}");
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        WineListResultActivity screen = open();
        wait(2000);

        // Year selection for match index 0 starts a picker for a result; its intent is fed back
        // with year 2017 as if the user had chosen it.
        screen.onYearSelected(0);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("vintage_year", "2017"));
        screen.findViewById(R.id.next).performClick();
        wait(2000);

        // Requests are taken until the first PUT, skipping lookups; it must carry vintage 1003 for
        // match 1 and the line's text with its space encoded as %20.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        while (!sent.getMethod().equals("PUT")) {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("/v/9.0.0/scans/menu/-1/matches/1?vintage_id=1003&text=Barolo%202016", sent.getPath());
    }
}
