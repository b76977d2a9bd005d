/*
 * Checks that UserSearchObserver.onError, called on a thread other than the main one, leaves the
 * mention helper's suggestion popup closed without throwing on the reporting thread. The test
 * builds a visible activity whose content is one EditText and gives UserMentionHelper a
 * ListPopupWindow anchored to it, with one entry and already shown. It then calls onError on a
 * separate thread, waits for that thread, runs the main looper's queued work, and only then checks
 * the popup.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;

import com.soltator.JobTestApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Mentioning a user: when the search socket fails while the suggestions are shown, they are closed
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class UserSearchObserverTest {

    @Test
    public void aSocketErrorClosesTheSuggestionsOnTheUiThread() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        screen.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout root = new FrameLayout(screen);
        EditText text = new EditText(screen);
        root.addView(text);
        screen.setContentView(root);
        UserMentionHelper helper = new UserMentionHelper(screen, text, text, null, new ArrayList<>(), null);
        // The popup is assigned directly so the test decides what is shown, and when, instead of
        // waiting for a search.
        helper.popup = new ListPopupWindow(screen);
        helper.popup.setAnchorView(text);
        helper.popup.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, Arrays.asList("Ben Ortiz")));
        helper.popup.show();
        // This precondition matters: if the popup were never shown, the final isShowing check
        // would pass without onError doing anything.
        assertTrue(helper.popup.isShowing());

        // the socket reports its error on its own thread
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread socket = new Thread(() -> new UserSearchObserver(helper).onError(new IOException("closed")));
        // An exception thrown on this thread would otherwise end only that thread and the test
        // would never see it; the handler keeps it so that assertNull can fail the test.
        socket.setUncaughtExceptionHandler((t, e) -> crash.set(e));
        socket.start();
        // Joining first means any work that onError posts to the main looper is already queued
        // when idle() runs it.
        socket.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(crash.get());
        assertFalse(helper.popup.isShowing());
    }
}
