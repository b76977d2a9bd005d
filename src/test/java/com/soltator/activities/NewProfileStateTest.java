/*
 * Exercises the registration profile screen under a US locale. Tapping the state value opens a
 * dialog fragment tagged selectStateDialog, and a row picked there fills the state text. Done then
 * enqueues CreateUserWorker, whose POST to /v/9.0.0/users must carry the state and country. A
 * second test opens the language picker, scrolls it and checks that the last row shown holds the
 * adapter's last item. Firebase and the Facebook SDK are set up before each screen is built, and
 * the static locale provider is reset afterwards.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.soltator.JobTestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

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
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import soltator.web.app.R;

// Registration's profile step for a US user: a finger on the state row opens the state picker, whose rows are drawn,
// the tapped state fills the row, and Done, on the bar, asks for the account with it; the language picker scrolls down to its
// last language
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class NewProfileStateTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Before
    public void englishDeviceWithFacebook() {
        // as MyApplication does at start
        JobTestApp.locale(Locale.US);
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        // the profile step asks the Facebook SDK for a session, as MyApplication sets it up
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropLocale() {
        // The static provider would otherwise outlive this test and carry the US locale into the
        // next one.
        LocaleProvider.instance = null;
    }

    @Test
    public void theTappedStateFillsTheStateRowAndGoesWithTheNewAccount() throws Exception {
        // The dispatcher answers every request, so other calls from the screen get a 404 instead
        // of waiting on an empty queue. Only the account creation gets a user body, with id 88.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "POST /v/9.0.0/users".equals(request.getMethod() + " " + request.getPath())
                        ? new MockResponse().setBody("{\"id\":88,\"email\":\"new@example.org\"}") : new MockResponse().setResponseCode(404);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("email", "new@example.org").putExtra("password", "secret123");
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
        // Runs main-thread work queued during setup so the views are filled in before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // a finger on the middle of the state row
        tap(screen.stateValueText);
        // The picker is looked up by its fragment tag; null means the tap did not open it.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selectStateDialog");
        assertNotNull("the state row takes no tap", picker);
        ListView states = ((AlertDialog) picker.getDialog()).getListView();
        // Alabama, Alaska, Arizona, Arkansas, California
        states.performItemClick(states.getChildAt(4), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("California", screen.stateValueText.getText().toString());

        screen.firstNameEdit.setText("Nina");
        screen.lastNameEdit.setText("Park");
        screen.termsSwitch.setChecked(true);
        // Done goes out over a network that is up
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Done stands on the bar
        View done = screen.findViewById(R.id.action_done);
        assertNotNull("Done is not on the bar", done);
        tap(done);
        // Runs the CreateUserWorker that the tap enqueued, so its request goes out during the
        // test.
        JobTestApp.runQueued(RuntimeEnvironment.getApplication(), "CreateUserWorker");
        RecordedRequest sent;
        // Other requests can reach the server first, so requests are taken until the account POST
        // appears. Each wait is capped at two seconds, and a null result fails the test.
        do {
            sent = server.takeRequest(2, TimeUnit.SECONDS);
            assertNotNull("no account asked for", sent);
        } while (!"POST /v/9.0.0/users".equals(sent.getMethod() + " " + sent.getPath()));
        String body = sent.getBody().readUtf8();
        // The body must hold the address object with the picked state and the lowercase country
        // us; the body is also the failure message.
        assertTrue(body, body.contains("\"address\":{\"state\":\"California\",\"country\":\"us\"}"));
    }

    @Test
    public void theLanguagePickerScrollsDownToItsLastLanguage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("email", "new@example.org").putExtra("password", "secret123");
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen.languageValueText);
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selectLanguageDialog");
        ListView languages = ((AlertDialog) picker.getDialog()).getListView();
        // The last index is the item count minus one.
        int last = languages.getCount() - 1;
        // setSelection scrolls the list to the last item, and idling lets the layout pass run.
        languages.setSelection(last);
        shadowOf(Looper.getMainLooper()).idle();
        // The last child currently laid out must show the adapter's last item, which proves the
        // scroll reached the end. The text is read from the view with id txtVintage.
        assertEquals(languages.getAdapter().getItem(last), ((android.widget.TextView) languages.getChildAt(languages.getChildCount() - 1).findViewById(R.id.txtVintage)).getText().toString());
    }
}
