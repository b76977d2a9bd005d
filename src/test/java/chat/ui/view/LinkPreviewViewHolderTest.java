/*
 * Binds a LinkPreview to LinkPreviewViewHolder twice, first while it is loading and then once it
 * has loaded, and checks the visibility of the loading-dots view after each bind; after the
 * loading bind it also checks its alpha. The layout is inflated into a visible activity so the
 * views are attached before the holder is created.
 */
package chat.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import chat.ui.model.LinkPreview;
import com.salesforce.android.chat.ui.R;
import com.soltator.JobTestApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A link the agent sent in the support chat: its card shows the loading dots while the preview loads, and
// hides them once it has loaded
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class LinkPreviewViewHolderTest {

    /**
     * idleFor moves the paused main looper's clock forward two seconds, so delayed work posted by
     * bind has run before the asserts.
     */
    private static void bindAndWait(LinkPreviewViewHolder card, boolean loading) {
        LinkPreview preview = new LinkPreview();
        preview.url = "https://example.org/wine";
        preview.title = "Wine";
        preview.loading = loading;
        card.bind(preview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theDotsShowWhileLoadingAndHideOnceLoaded() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().visible().get();
        View item = LayoutInflater.from(chat).inflate(R.layout.salesforce_rich_link_preview, null);
        chat.setContentView(item);
        LinkPreviewViewHolder card = new LinkPreviewViewHolder(item, null);

        bindAndWait(card, true);
        assertEquals(View.VISIBLE, card.loadingDots.getVisibility());
        // The dots must be fully opaque while loading, not only VISIBLE, since a view can be
        // visible at alpha 0.
        assertEquals(1f, card.loadingDots.getAlpha(), 0f);

        // The same holder is bound again, so the test covers the change from loading to loaded and
        // not only a fresh bind.
        bindAndWait(card, false);
        assertEquals(View.GONE, card.loadingDots.getVisibility());
    }
}
