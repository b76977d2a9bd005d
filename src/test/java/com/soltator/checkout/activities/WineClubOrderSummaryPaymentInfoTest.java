/*
 * Two checks around the wine club order summary. The first seeds a US user, serves the club list,
 * and also passes the parsed club and price tier 1 as extras. It then polls until the payment info
 * text is bound and expects the quarterly wording. The second writes an intent carrying a club
 * with an image to a parcel, reads it back, and checks that the large image variation survives the
 * trip.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import com.soltator.JobTestApp;
import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClub;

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

// Joining a wine club whose boxes come every quarter: the order summary says how often the member pays
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineClubOrderSummaryPaymentInfoTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        LocaleProvider.instance = null;
    }

    @Test
    public void theSummarySaysHowOftenTheMemberPays() throws Exception {
        JobTestApp.locale(Locale.US);
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").commit();
        // Both options are sent quarterly, so the expected text does not depend on which tier is
        // chosen.
        String json = "{\"id\":61,\"options\":[{\"position\":1,\"bottle_count\":3,\"price\":99.0,"
                + "\"send_box_interval\":\"quarterly\"},{\"position\":2,\"bottle_count\":6,\"price\":189.0,\"send_box_interval\":\"quarterly\"}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the club list path with a query string answers, with a list wrapping the
                // same JSON passed as the extra.
                return request.getPath().startsWith("/wine_clubs?") ? new MockResponse().setBody("[" + json + "]") : new MockResponse().setResponseCode(404);
            }
        });
        // Parsed with the app's own Gson, so the extra has the same field mapping as server data.
        WineClub club = ServiceClient.getClient().gson.fromJson(json, WineClub.class);
        // as the club's preview hands it on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubOrderSummaryActivity.class)
                .putExtra("wine_club_id", 61L).putExtra("wine_club", club).putExtra("price_tier", 1);
        WineClubOrderSummaryActivity screen = Robolectric.buildActivity(WineClubOrderSummaryActivity.class, intent).setup().get();
        TextView info = screen.findViewById(R.id.payment_container_info);
        // the summary is bound once its background start has run
        for (int i = 0; i < 200 && info.getText().length() == 0; i++) {
            // Sleeps first, then idles: up to 200 rounds of 10 ms, stopping once the text is
            // non-empty.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exact wording under Locale.US.
        assertEquals("Billed quarterly", info.getText().toString());
    }

    @Test
    public void aClubWithItsPictureIsHandedOnToTheSummary() {
        WineClub club = ServiceClient.getClient().gson.fromJson("{\"id\":61,\"image\":{\"location\":\"//images.example/clubs/61\","
                + "\"variations\":{\"large\":\"https://images.example/clubs/61/large.png\"}}}", WineClub.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubOrderSummaryActivity.class)
                .putExtra("wine_club_id", 61L).putExtra("wine_club", club).putExtra("price_tier", 1);
        // Android hands the extras on to the summary in a parcel
        Parcel parcel = Parcel.obtain();
        // Writes and rereads the whole intent, so every field of WineClub down to
        // image.variations.large must go through serialization.
        intent.writeToParcel(parcel, 0);
        // Rewinds before reading; otherwise createFromParcel would start at the end of the data.
        parcel.setDataPosition(0);
        WineClub handedOn = (WineClub) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("wine_club");
        assertEquals("https://images.example/clubs/61/large.png", handedOn.image.variations.large.toString());
    }
}
