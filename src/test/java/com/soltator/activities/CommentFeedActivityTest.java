/*
 * Runs CommentFeedActivity for activity 300 under Robolectric against a MockWebServer whose
 * dispatcher answers by path: the activity itself, its likes from the mutable likes field, the
 * first page of comments, a WebSocket for user search, and an empty list for anything else.
 * Loading is asynchronous, so each test loops on short sleeps and main-looper idles, up to a
 * capped number of rounds, until a view or a popup appears. The search socket records every
 * message in searches and answers each one with a single user, which is how the mention tests see
 * what was searched and how many times. The locale set before each test is dropped after it.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import app.network3.UserSession;
import app.util2.MentionHelper;
import com.soltator.JobTestApp;
import com.soltator.restmanager.jsonModels.OAuth;

import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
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

// The comment screen of a review's activity (as a review row's comments open it): the review on top, with no Share
// (reviews have none), then the comments the server holds, drawn as rows under their writers' names; a mention typed in
// the comment searches people on the search socket, and the picked one is put in, the popup staying closed; the likers' line links each name to
// its own user's profile; at night a tap on Reply fills the field with the writer's mention, which reads on its
// highlight
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class, qualifiers = "w411dp-h820dp")
public class CommentFeedActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every text frame the app sends on the search socket, in arrival order; the server's listener
     * thread adds to it while the test thread polls, hence a blocking queue.
     */
    private final BlockingQueue<String> searches = new LinkedBlockingQueue<>();
    /**
     * Body of the likes endpoint, an empty list by default; the likes test replaces it before the
     * screen is built.
     */
    private String likes = "[]";

    /**
     * The activity the screen loads: a review by user 8 with comments_count 2, whose note is
     * looked for in the first row.
     */
    private static final String ACTIVITY = "{\"id\":300,\"subject_id\":8,\"subject\":{\"id\":8,\"alias\":\"Ben Ortiz\"},\"verb\":\"reviewed\","
            + "\"object_type\":\"user_vintage\",\"occurred_at\":\"2026-11-02T18:00:00.000Z\",\"statistics\":{\"id\":300,\"comments_count\":2},"
            + "\"object\":{\"id\":200,\"created_at\":\"2026-11-02T18:00:00.000Z\",\"vintage\":{\"id\":101,\"year\":\"2016\",\"wine\":{\"id\":11,\"name\":\"Cannubi\"}},"
            + "\"review\":{\"id\":400,\"rating\":4.5,\"note\":\"Roses and tar\"}}}";
    /**
     * Two comments by users 9 and 10, served only for the first page.
     */
    private static final String COMMENTS = "[{\"id\":1,\"user_id\":9,\"user\":{\"id\":9,\"alias\":\"Cleo\"},\"created_at\":\"2026-12-10T10:00:00Z\",\"text\":\"Soft tannins\"},"
            + "{\"id\":2,\"user_id\":10,\"user\":{\"id\":10,\"alias\":\"Dan\"},\"created_at\":\"2026-12-11T10:00:00Z\",\"text\":\"Agreed\"}]";

    @Before
    public void englishDeviceWithABackend() throws Exception {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query string is cut off so that paths compare exactly; the comments branch
                // below still checks the full path for start_from=0.
                String path = request.getPath().replaceFirst("\\?.*", "");
                if (path.endsWith("/ws/users/search")) return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket socket, String text) {
                        searches.add(text);
                        // The answer's id is fixed at 1 whatever the request, and it always lists
                        // one user with id 7.
                        socket.send("{\"id\":\"1\",\"payload\":{\"users\":[{\"id\":7,\"alias\":\"Ann Lee\"}]}}");
                    }
                });
                if (path.equals("/v/9.0.0/activities/300")) return new MockResponse().setBody(ACTIVITY);
                if (path.equals("/v/9.0.0/activities/300/likes")) return new MockResponse().setBody(likes);
                if (path.equals("/v/9.0.0/activities/300/comments") && request.getPath().contains("start_from=0&")) return new MockResponse().setBody(COMMENTS);
                // Every other request, later comment pages included, gets an empty array.
                return new MockResponse().setBody("[]");
            }
        });
    }

    @After
    public void dropLocale() {
        // LocaleProvider.instance is static, so the US locale set for this test would otherwise
        // carry into the next one.
        LocaleProvider.instance = null;
    }

    @Test
    public void theReviewAndItsCommentsAreDrawnWithTheirWritersNames() throws Exception {
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        RecyclerView feed = screen.findViewById(R.id.feed);
        // Up to 200 rounds of 20 ms, about 4 s, for the review and the first comment to be laid
        // out; the sleep lets network threads answer and the idle runs what they post.
        for (int i = 0; i < 200 && feed.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the review, then the two comments (the second below the screen's foot)
        assertEquals(3, feed.getAdapter().getItemCount());
        // texts() joins every TextView below a row, so contains() finds the note wherever it sits
        // in the row's layout.
        assertTrue(texts(feed.getChildAt(0)).contains("Roses and tar"));
        assertTrue(texts(feed.getChildAt(1)).contains("Soft tannins"));
        // the commenter by name alone
        assertEquals("Cleo", ((TextView) feed.getChildAt(1).findViewById(R.id.userNameAndRatings)).getText().toString());
        assertEquals(View.GONE, feed.getChildAt(0).findViewById(R.id.share).getVisibility());
    }

    @Test
    public void aTypedMentionSearchesPeopleAndTheTappedOneIsPutIn() throws Exception {
        // Only the mention tests store a token; the other tests in this class build the screen
        // without one.
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        // mentionHelper is still null until the screen has finished setting it up; up to 1500
        // rounds of 20 ms are allowed.
        for (int i = 0; i < 1500 && screen.mentionHelper == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The text goes through an input connection, as a keyboard would send it, so the field's
        // watchers see the typed @.
        screen.commentEditText.onCreateInputConnection(new EditorInfo()).commitText("@Ann", 1);

        String search = null;
        // Polls socket frames for up to 600 rounds of 50 ms while moving the looper clock on by as
        // much, until a frame carries the quoted query.
        for (int i = 0; i < 600 && (search == null || !search.contains("\"@Ann\"")); i++) {
            search = searches.poll(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // The last frame is the failure message, so a wrong search shows what was actually sent.
        assertTrue(search, search.contains("\"search\":\"@Ann\""));
        ListPopupWindow popup = null;
        // the clock runs on, as on a device: an answer lost before the socket was open comes with the search resent at 1.5 s
        for (int i = 0; i < 1500 && (popup == null || !popup.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // popup is read again in every round, since the helper may create it only after the
            // answer arrives.
            popup = screen.mentionHelper.popup;
        }
        View row = popup.getListView().getChildAt(0);
        // the row, picture and all, fits the height the popup leaves its list
        assertTrue(row.getBottom() <= popup.getListView().getHeight());
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.alias)).getText().toString());
        // A down and an up at the row's centre make a tap that the list treats as a click on that
        // row.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // shown by name, and posted as the mention of user 7
        assertEquals("@Ann Lee", screen.commentEditText.getText().toString());
        // encodeMentions turns the shown name back into the posted form; 7 is the id from the
        // socket's answer.
        assertEquals("@[1|7|Ann Lee]", MentionHelper.getInstance().encodeMentions(screen.commentEditText.getText().toString()));
    }

    @Test
    public void aPickedMentionLeavesThePopupClosedWhileATypedOneIsSearchedAgain() throws Exception {
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        // visible() attaches the window, so screen positions are real for the overlap check at the
        // end.
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().visible().get();
        for (int i = 0; i < 1500 && screen.mentionHelper == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        InputConnection input = screen.commentEditText.onCreateInputConnection(new EditorInfo());
        input.commitText("@Ann", 1);
        // The socket answers every query with the same user, which is why both picks below put in
        // the same name.
        tapTheFirstSuggestion(screen);
        // Frames sent so far are dropped, so later checks see only what the next query sends.
        searches.clear();
        // the socket is open: the answer comes at once, and is picked before the late resend is due
        input.commitText(" @Cl", 1);
        tapTheFirstSuggestion(screen);
        searches.clear();
        // 2 s covers the 1.5 s resend time, so the assertions below show what that resend did
        // after the pick.
        runTheClock(2000);
        assertEquals("@Ann Lee @Ann Lee", screen.commentEditText.getText().toString());
        assertFalse("the popup opened again after the pick", screen.mentionHelper.popup.isShowing());
        // a query typed and left goes out again at 1.5 s
        input.commitText(" @Da", 1);
        runTheClock(2000);
        String sent = String.join("\n", searches);
        assertFalse("searched again after the pick: " + sent, sent.contains("\"@Cl\""));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts the quoted query; 2 means the first send plus the resend at 1.5 s.
        assertEquals(sent, 2, sent.split("\"@Da\"", -1).length - 1);
        assertTrue(screen.mentionHelper.popup.isShowing());
        // it opens above the comment bar, covering neither the field nor Mention nor Post
        int[] at = new int[2];
        // The list's root view is the root of the popup's own window, so its position and size
        // give the popup's rectangle on screen.
        View shown = screen.mentionHelper.popup.getListView().getRootView();
        shown.getLocationOnScreen(at);
        // Rect.intersects is false when edges only touch, so a popup ending exactly where the bar
        // begins still passes.
        Rect over = new Rect(at[0], at[1], at[0] + shown.getWidth(), at[1] + shown.getHeight());
        for (View v : new View[]{screen.commentEditText, screen.findViewById(R.id.user_mention), screen.findViewById(R.id.post_comment)}) {
            v.getLocationOnScreen(at);
            assertFalse("the popup covers " + v, Rect.intersects(over, new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight())));
        }
    }

    private static void runTheClock(int ms) throws InterruptedException {
        // Sleeps in real time so that network threads run, and advances the looper clock by the
        // same 20 ms so that delayed posts fall due; 2000 ms gives 100 rounds.
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Waits for the popup's row, then taps its centre through the popup's window. */
    private static void tapTheFirstSuggestion(CommentFeedActivity screen) throws InterruptedException {
        // Up to 1500 rounds of 20 ms for the popup to be created and showing.
        for (int i = 0; i < 1500 && (screen.mentionHelper.popup == null || !screen.mentionHelper.popup.isShowing()); i++) {
            runTheClock(20);
        }
        JobTestApp.tap(screen.mentionHelper.popup.getListView().getChildAt(0));
    }

    @Test
    public void eachLikerIsALinkToTheirOwnProfile() throws Exception {
        // Two likers with ids 7 and 9; their names are expected joined by an ampersand.
        likes = "[{\"id\":1,\"user\":{\"id\":7,\"alias\":\"Ann Lee\"}},{\"id\":2,\"user\":{\"id\":9,\"alias\":\"Cleo Marchand\"}}]";
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        RecyclerView feed = screen.findViewById(R.id.feed);
        // Waits until the likes line has been inflated in the review row.
        for (int i = 0; i < 200 && feed.findViewById(R.id.likes_text_view) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView line = feed.findViewById(R.id.likes_text_view);
        Spanned text = (Spanned) line.getText();

        assertEquals("Ann Lee & Cleo Marchand liked it", text.toString());
        // The loop pairs links with names and ids by index, so the first link must span the first
        // name.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] names = {"Ann Lee", "Cleo Marchand"};
        long[] ids = {7, 9};
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(line);
            // Each click starts a profile screen; a missing id extra reads as 0, which fails the
            // check.
            assertEquals(ids[i], shadowOf(screen).getNextStartedActivity().getLongExtra("arg_user_id", 0));
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h820dp-night")
    public void atNightReplysMentionReadsOnItsHighlight() throws Exception {
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().visible().get();
        RecyclerView feed = screen.findViewById(R.id.feed);
        for (int i = 0; i < 200 && feed.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Rect at = new Rect();
        // The first comment is scrolled into view so that its Reply can be found and tapped.
        feed.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View reply = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reply);
        // getGlobalVisibleRect returns false when no part is on screen, and otherwise fills at
        // with the visible part that the tap then aims at.
        assertTrue("Reply can't be seen", reply.getGlobalVisibleRect(at));
        long t = SystemClock.uptimeMillis();
        // The tap goes in through the decor view at screen coordinates, so any view covering Reply
        // would take it instead.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        Spanned field = ((EditText) screen.findViewById(R.id.edit_comment)).getText();
        assertEquals("@Cleo ", field.toString());
        // Spans over the first five characters cover the mention; the first span of each kind is
        // taken.
        int ink = field.getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor();
        int ground = field.getSpans(0, 5, BackgroundColorSpan.class)[0].getBackgroundColor();
        // calculateContrast gives a ratio between 1 and 21; the mention's text must reach at least
        // 3 against its highlight.
        assertTrue(ColorUtils.calculateContrast(ink, ground) >= 3);
    }

    /**
     * Joins, depth first, the text of every TextView under a view, each child followed by a bar; a
     * view that is neither a TextView nor a group gives an empty string.
     */
    private static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }
}
