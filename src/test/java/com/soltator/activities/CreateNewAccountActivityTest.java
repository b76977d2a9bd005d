/*
 * Checks CreateNewAccountActivity's sign-up with a dispatcher that marks any request whose path
 * holds the misspelled domain as invalid, with an error message, and every other request as valid.
 * The test types an address and a password, taps sign up and waits for the error text. It then
 * corrects the address, taps again, waits for the next screen's intent and reads the e-mail extra
 * it carries.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.soltator.JobTestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.JobTestApp;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The e-mail sign-up step: the server refuses an address, and "Create account" takes the corrected one on to the
// profile step
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CreateNewAccountActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void aCorrectedAddressGoesOnAfterARefusedOne() throws Exception {
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The address travels in the request path, which is why the check matches on the
                // path text.
                return new MockResponse().setBody(request.getPath().contains("gmial")
                        ? "{\"valid\":false,\"error\":\"This address can't receive mail.\"}" : "{\"valid\":true}");
            }
        });
        CreateNewAccountActivity screen = Robolectric.buildActivity(CreateNewAccountActivity.class).setup().get();
        screen.emailInput.setText("nina@gmial.com");
        screen.passwordInput.setText("Secret-123");
        tap(screen.signUpButton);
        // Up to 200 rounds of 10 ms for the server's answer to show the error.
        for (int i = 0; i < 200 && screen.errorText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("This address can't receive mail.", screen.errorText.getText().toString());
        // After a refusal, no next screen may have been started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.emailInput.setText("nina@gmail.com");
        tap(screen.signUpButton);
        Intent next = null;
        // Polls until an intent appears; getNextStartedActivity removes the intent it returns, so
        // the intent is kept once found.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The null guard makes a timeout fail on this assertion rather than with a
        // NullPointerException.
        assertEquals(NewProfileActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertEquals("nina@gmail.com", next.getStringExtra("email"));
    }
}
