/*
 * Opens the reviews-by-taste screen for wine 101 with a floral flavour and serves two reviews,
 * French then English, from the flavour-keyword endpoint. The translator's languages are stored as
 * en and fr, the locale is US, and the test polls the main looper until the first row is bound. It
 * then checks the translate link on each row and the intent its click starts. It also checks the
 * heading's position in the first row and a rebind of that row with the English review.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Reviews by taste (a wine page's flavour row): a review in another language the translator takes offers a Translate
// link that reads Translate and opens the translation; one in the user's language offers none, also on a reused row; the list's heading
// tops the first row
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class, qualifiers = "w411dp-h820dp")
public class ReviewsByTasteTranslateTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // Resets the static locale provider set by the test.
        LocaleProvider.instance = null;
    }

    /**
     * Builds one review as JSON. colorMetadata is itself a JSON string, so its quotes are escaped
     * twice; it marks characters 0 to 4 as floral. The activity id is the review id plus 100, so
     * reviews 1 and 2 get activities 101 and 102.
     */
    private static String review(long id, String note, String language) {
        return "{\"id\":" + id + ",\"rating\":4.0,\"note\":\"" + note + "\",\"language\":\"" + language + "\","
                + "\"colorMetadata\":\"[{\\\"group\\\":\\\"floral\\\",\\\"start\\\":0,\\\"end\\\":4}]\","
                + "\"user\":{\"id\":9,\"alias\":\"Cleo Marchand\"},\"activity\":{\"id\":" + (id + 100) + ",\"statistics\":{\"likes_count\":0,\"comments_count\":0}}}";
    }

    @Test
    public void aFrenchReviewOffersTranslateAndAnEnglishOneNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.answersOnTheMainThread();
        JobTestApp.locale(Locale.US);
        // en and fr are stored as the supported languages, so under a US locale only the French
        // review is in another language the translator takes.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", new HashSet<>(Arrays.asList("en", "fr"))).commit();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Only the first page, with start_from=0, gets the two reviews; every other
                // request gets an empty array.
                if (r.getPath().startsWith("/wines/101/reviews/_flavorkeywords") && r.getPath().contains("start_from=0&")) {
                    return new MockResponse().setBody("[" + review(1, "Rose et cerise.", "fr") + "," + review(2, "Rose and tar.", "en") + "]");
                }
                return new MockResponse().setBody("[]");
            }
        });
        FlavorKeyword rose = new FlavorKeyword();
        rose.id = 5;
        rose.name = "rose";
        rose.count = 2;
        Flavor floral = new Flavor();
        floral.group = FlavorGroup.FLORAL;
        // The floral group, with rose as its one primary keyword, goes in as the selected flavour.
        floral.primary_keywords = Arrays.asList(rose);
        Intent intent = new Intent(app, ReviewsByTasteActivity.class).putExtra("wine_id", 101L).putExtra("selected_flavor", floral);
        ReviewsByTasteActivity screen = Robolectric.buildActivity(ReviewsByTasteActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_reviews);
        // Polls up to 200 times, 25 ms apart (about 5 seconds), because the reviews arrive over
        // the network. Each pass idles the looper so the posted results get bound.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        View french = list.findViewHolderForAdapterPosition(0).itemView;

        TextView translate = french.findViewById(R.id.translate);
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertEquals(screen.getString(R.string.translate), translate.getText().toString());
        // A nonzero width shows that the link was laid out, not merely set visible.
        assertTrue("the link is drawn", translate.getWidth() > 0);
        // Scrolling to position 1 makes sure the English row has a view holder.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.translate).getVisibility());
        // Compares layout positions inside the row: the heading's bottom must not lie below the
        // header's top.
        assertTrue("the heading tops the first row", french.findViewById(R.id.heading).getBottom() <= french.findViewById(R.id.header).getTop());

        translate.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TranslationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fr", next.getStringExtra("BUNDLE_KEY_FROM"));
        assertEquals("Rose et cerise.", next.getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE"));

        // the French review's row reused for the English one, as a long list recycles it
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // translate still refers to the French row's link view, now bound to position 1, so
        // binding must set it back to GONE.
        assertEquals("Translate on the reused row", View.GONE, translate.getVisibility());
    }
}
