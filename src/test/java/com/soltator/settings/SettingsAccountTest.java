/*
 * Drives the settings screen under Robolectric against a mock web server, with user id 7 stored
 * before each test so the /users/7 paths match. The dispatcher records every request as method,
 * path and body in the shared sent list, answers the notification-settings path with two rows, and
 * answers anything else with 404. Each test gets the page through settings(), acts on a
 * preference, then uses await() to poll until the asynchronous result shows up: a recorded
 * request, a started activity or a loaded preference.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceGroup;

import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.activities.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import soltator.web.app.R;

// Settings, account rows: "Sign out" signs the user out on the server and here, and a notification group's switch
// sends the changed delivery to the server; the groups and types are titled with the names the server gives
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SettingsAccountTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The server is handed to the backend rule from JobTestApp; the assertions below expect the
     * app's calls to arrive at this server.
     */
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, because the dispatcher adds from the server's thread while the test
     * streams over it from its own.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void signedIn() throws Exception {
        // Stored as a long with commit(), which writes before returning, so the id is in place
        // before any activity starts.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        // A dispatcher rather than queued responses, so any number of calls in any order get an
        // answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A GET has an empty body, so its entry ends in a space, for example "GET
                // /users/7/notification_settings "; the checks therefore use startsWith.
                sent.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/users/7/notification_settings")) {
                    // The second row carries no groupName or typeName, which the titling test
                    // relies on to reach the numbered fallback titles.
                    return new MockResponse().setBody("[{\"groupId\":1,\"groupName\":\"Friends\",\"typeId\":10,\"typeName\":\"New followers\",\"deliverDevice\":true,\"deliverEmail\":false},"
                            + "{\"groupId\":2,\"typeId\":11,\"deliverDevice\":false,\"deliverEmail\":true}]");
                }
                // Any other call gets 404 with an empty object, so calls the tests don't check
                // still receive an answer.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
    }

    /**
     * Runs the activity through setup() and returns the first SettingsFragment2 it hosts; failing
     * with an AssertionError gives a clear message rather than a null pointer later.
     */
    private SettingsFragment2 settings() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment2) return (SettingsFragment2) fragment;
        }
        throw new AssertionError("no settings page");
    }

    /**
     * Each of up to 500 rounds runs the main looper's queued tasks and then sleeps 10 ms, about 5
     * s in all, so work finishing on other threads can post back; the final assertion fails the
     * test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signOutSignsOutOnTheServerAndReturnsToTheMainScreenSignedOut() throws Exception {
        SettingsFragment2 settings = settings();
        // The click must start LogoutActivity; getNextStartedActivity consumes that intent.
        settings.findPreference("pref_signout").performClick();
        Intent started = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent so it sees the same extras; the positive button of its
        // latest dialog confirms the sign-out.
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, started).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place for the next line to take.
        await(() -> shadowOf(logout).peekNextStartedActivity() != null);

        Intent main = shadowOf(logout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("logout", false));
        assertTrue(sent.stream().anyMatch(s -> s.startsWith("POST /v/9.0.0/oauth/logout")));
        // 0 once signed out, where setup stored 7.
        assertEquals(0, CoreApplication.getUserId());
    }

    @Test
    public void aNotificationSwitchSendsTheChangedDelivery() throws Exception {
        SettingsFragment2 settings = settings();
        String group = "pref_key_prefix_notification_group_id_1";
        // Group rows exist only after the server's answer is loaded.
        await(() -> settings.findPreference(group) != null);
        settings.findPreference(group).performClick();
        // Clicking a group makes its key the key of the shown screen.
        assertEquals(group, settings.getPreferenceScreen().getKey());

        // The type key is the group key plus "_type_10_device"; row 1 has deliverDevice true, so
        // it starts checked.
        CheckBoxPreference device = settings.findPreference(group + "_type_10_device");
        assertTrue(device.isChecked());
        device.performClick();
        assertFalse(device.isChecked());
        // The click alone does not send; the work named by the worker name followed by the
        // preference key is run explicitly here.
        JobTestApp.runQueued(app, "SendNotificationsSettingsWorker" + device.getKey());
        await(() -> sent.stream().anyMatch(s -> s.startsWith("PUT /users/7/notification_settings")));
        // Only the changed row is sent, with no names, and deliverEmail stays false as the server
        // gave it.
        assertTrue(sent.contains("PUT /users/7/notification_settings [{\"groupId\":1,\"typeId\":10,\"deliverDevice\":false,\"deliverEmail\":false}]"));
    }

    @Test
    public void notificationGroupsAndTypesAreTitledWithTheirNamesOrElseTheirNumbers() throws Exception {
        SettingsFragment2 settings = settings();
        // Group 2 is the later row, so once it exists both groups are present.
        await(() -> settings.findPreference("pref_key_prefix_notification_group_id_2") != null);
        PreferenceGroup friends = settings.findPreference("pref_key_prefix_notification_group_id_1");
        assertEquals("Friends", friends.getTitle().toString());
        assertEquals("New followers", friends.getPreference(0).getTitle().toString());
        PreferenceGroup unnamed = settings.findPreference("pref_key_prefix_notification_group_id_2");
        // With no names, the titles are the format strings filled with group 2 and type 11.
        assertEquals(app.getString(R.string.notification_group, 2), unnamed.getTitle().toString());
        assertEquals(app.getString(R.string.notification_type, 11), unnamed.getPreference(0).getTitle().toString());
    }
}
