/*
 * Robolectric tests for FriendsView cover its measured height and its drawing after a clear. The
 * image test runs a local MockWebServer that returns one 8×8 PNG for every path, but delays the
 * first friend's image by 500 ms. It installs a Picasso singleton so the view's loads go through
 * it, then adds a friend, clears the row and adds a second friend. After waiting past the delay,
 * it counts drawBitmap calls while the row draws.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Friends' avatars: a row made in code is as tall as one avatar, 19dp; a row cleared and filled again, as a recycled
// card is, draws only its new friends, though an earlier friend's image arrives after the clear
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendsViewTest {

    @Test
    public void aRowMadeInCodeIsOneAvatarTall() {
        // The view is built from the application context with no parent or layout params, and is
        // measured with no size limit.
        FriendsView friends = new FriendsView(RuntimeEnvironment.getApplication());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        friends.measure(unspecified, unspecified);

        // 19 dp is converted to pixels and truncated by the int cast, as the view's height is
        // expected to be; at density 1.5 that is 28.5, giving 28.
        int avatar = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, friends.getResources().getDisplayMetrics());
        assertEquals(avatar, friends.getMeasuredHeight());
    }

    @Test
    public void anImageThatArrivesAfterTheRowIsClearedIsNotDrawn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse image = new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                // Only ana.png is delayed by 500 ms, so it arrives after the clear and after
                // ben.png.
                return request.getPath().equals("/ana.png") ? image.setBodyDelay(500, TimeUnit.MILLISECONDS) : image;
            }
        });
        server.start();
        Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        FriendsView friends = new FriendsView(app);

        friends.addFriendImage(Uri.parse(server.url("/ana.png").toString()));
        friends.clear();
        friends.addFriendImage(Uri.parse(server.url("/ben.png").toString()));
        // Forty rounds of 25 ms make about 1 s, longer than the 500 ms delay, and idling the main
        // looper each time lets Picasso deliver both images.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();

        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        friends.measure(unspecified, unspecified);
        int[] avatars = {0};
        // The canvas subclass counts calls to the four-argument drawBitmap overload and draws
        // nothing itself.
        friends.draw(new Canvas(Bitmap.createBitmap(friends.getMeasuredWidth(), friends.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                avatars[0]++;
            }
        });
        // Exactly one avatar is drawn: ben's, not the late image from before the clear.
        assertEquals(1, avatars[0]);
    }
}
