/*
 * Opens the zip code bottom sheet activity for country us, with a server whose answer for the us
 * address format differs per test. In the first, the connection drops at start; the test polls
 * until an AlertDialog appears and checks it shows the no-connection message. In the second, the
 * format gives zip a five-X mask, numerical type and max length 5. The test polls the latest
 * dialog until its zip field uses phone input, then checks that OK has a click listener.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soltator.JobTestApp;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.views.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// The zip code sheet, opened when a wine is bought without a zip: it asks the country's address format for the zip field
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class InputZipCodeSheetTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    // without the format the sheet can't take a zip, so the user is told
    @Test
    public void anAddressFormatCutOffByTheNetworkSaysSo() throws Exception {
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // DISCONNECT_AT_START closes the socket before any response, so the client sees an
                // I/O failure rather than an HTTP status. Every other path gets a 404.
                return request.getPath().startsWith("/address_formats/us") ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                        : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        InputZipCodeBottomSheetActivity host = Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputZipCodeBottomSheetActivity.class).putExtra("countryCode", "us").putExtra("source_string", "Add to cart")).setup().get();
        Dialog shown = null;
        // Up to 400 rounds of 25 ms, about ten seconds. The loop stops only on an AlertDialog, not
        // on any other dialog that is latest meanwhile.
        for (int i = 0; i < 400 && !(shown instanceof AlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
            Thread.sleep(25);
        }

        assertTrue("nothing said", shown instanceof AlertDialog);
        // The message must equal the views module's no_internet_connection string.
        assertEquals(host.getString(R.string.no_internet_connection), ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }

    // a numeric mask makes the zip field take digits and wires the sheet's OK
    @Test
    public void aMaskedZipFormatIsAppliedToTheZipField() throws Exception {
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The test expects this numerical mask to show up as TYPE_CLASS_PHONE on the zip
                // field.
                return request.getPath().startsWith("/address_formats/us") ? new MockResponse().setBody("{\"fields\":{\"zip\":{\"mask\":\"XXXXX\",\"type\":\"numerical\",\"max_length\":5}}}")
                        : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        Robolectric.buildActivity(InputZipCodeBottomSheetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputZipCodeBottomSheetActivity.class).putExtra("countryCode", "us").putExtra("source_string", "Add to cart")).setup();
        TextView zip = null;
        // zip stays null until the latest dialog holds R.id.zip. The loop ends once that field's
        // input type is phone.
        for (int i = 0; i < 400 && (zip == null || zip.getInputType() != InputType.TYPE_CLASS_PHONE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            zip = sheet == null ? null : sheet.findViewById(R.id.zip);
            Thread.sleep(25);
        }

        assertEquals(InputType.TYPE_CLASS_PHONE, zip.getInputType());
        // OK is looked up from the zip field's root view, so it must sit in the same window as the
        // field.
        assertTrue("OK not wired", ((View) zip.getRootView().findViewById(R.id.ok)).hasOnClickListeners());
    }
}
