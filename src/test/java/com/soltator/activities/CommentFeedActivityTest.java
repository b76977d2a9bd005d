package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

import java.util.Locale;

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
// (reviews have none), then the comments the server holds, drawn as rows under their writers' names; at night a tap
// on Reply fills the field with the writer's mention, which reads on its highlight
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class, qualifiers = "w411dp-h820dp")
public class CommentFeedActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    private static final String ACTIVITY = "{\"id\":300,\"subject_id\":8,\"subject\":{\"id\":8,\"alias\":\"Ben Ortiz\"},\"verb\":\"reviewed\","
            + "\"object_type\":\"user_vintage\",\"occurred_at\":\"2026-11-02T18:00:00.000Z\",\"statistics\":{\"id\":300,\"comments_count\":2},"
            + "\"object\":{\"id\":200,\"created_at\":\"2026-11-02T18:00:00.000Z\",\"vintage\":{\"id\":101,\"year\":\"2016\",\"wine\":{\"id\":11,\"name\":\"Cannubi\"}},"
            + "\"review\":{\"id\":400,\"rating\":4.5,\"note\":\"Roses and tar\"}}}";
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
                String path = request.getPath().replaceFirst("\\?.*", "");
                if (path.equals("/v/9.0.0/activities/300")) return new MockResponse().setBody(ACTIVITY);
                if (path.equals("/v/9.0.0/activities/300/comments") && request.getPath().contains("start_from=0&")) return new MockResponse().setBody(COMMENTS);
                return new MockResponse().setBody("[]");
            }
        });
    }

    @After
    public void dropLocale() {
        LocaleProvider.instance = null;
    }

    @Test
    public void theReviewAndItsCommentsAreDrawnWithTheirWritersNames() throws Exception {
        Intent intent = new Intent(app, CommentFeedActivity.class).putExtra("activity_id", 300L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        RecyclerView feed = screen.findViewById(R.id.feed);
        for (int i = 0; i < 200 && feed.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the review, then the two comments (the second below the screen's foot)
        assertEquals(3, feed.getAdapter().getItemCount());
        assertTrue(texts(feed.getChildAt(0)).contains("Roses and tar"));
        assertTrue(texts(feed.getChildAt(1)).contains("Soft tannins"));
        // the commenter by name alone
        assertEquals("Cleo", ((TextView) feed.getChildAt(1).findViewById(R.id.userNameAndRatings)).getText().toString());
        assertEquals(View.GONE, feed.getChildAt(0).findViewById(R.id.share).getVisibility());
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
        feed.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View reply = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reply);
        assertTrue("Reply can't be seen", reply.getGlobalVisibleRect(at));
        long t = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        Spanned field = ((EditText) screen.findViewById(R.id.edit_comment)).getText();
        assertEquals("@Cleo ", field.toString());
        int ink = field.getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor();
        int ground = field.getSpans(0, 5, BackgroundColorSpan.class)[0].getBackgroundColor();
        assertTrue(ColorUtils.calculateContrast(ink, ground) >= 3);
    }

    private static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }
}
