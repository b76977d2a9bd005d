/*
 * Checks how UrlUtils rewrites image links to https and how it resolves bare avatar file names
 * under a fixed base.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// MyApplication is not in the build yet; the framework's own Application hosts the test
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void imageLinksAreServedOverHttps() {
        // A scheme-relative "//" link gets https added; http is replaced, https is kept, and a
        // file URI is left alone.
        assertEquals("https://images.example/a.png", UrlUtils.httpsUrl("//images.example/a.png"));
        assertEquals("https://images.example/a.png", UrlUtils.httpsUrl("http://images.example/a.png"));
        assertEquals("https://images.example/a.png", UrlUtils.httpsUrl("https://images.example/a.png"));
        assertEquals("file:///sdcard/label.jpg", UrlUtils.httpsUrl("file:///sdcard/label.jpg"));
    }

    @Test
    public void bareAvatarNamesAreResolvedUnderTheAvatarBase() {
        // A bare name is placed under the avatar base, while a "//" link keeps its own host and
        // only gains https.
        assertEquals("https://images.winery.example/avatars/u1.jpg", UrlUtils.avatarUri("u1.jpg").toString());
        assertEquals("https://images.example/u1.jpg", UrlUtils.avatarUri("//images.example/u1.jpg").toString());
    }
}
