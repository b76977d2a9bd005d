package com.soltator.marketsection.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.activities.SecretTestActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import java.util.Locale;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The box content opened from the test screen's row shows its wines, each with its type read from the case's numeric type_id,
// and at the phone window (the default 320x470 dp) with its name, winery, origin and rating drawn; Close, in the bar above
// the wines, closes it; a wine with no review shows no review section; Continue opens the club's summary with the case as the summary reads it
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class BoxedContentTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        LocaleProvider.instance = null;
    }

    @Test
    public void theBoxShowsEachWineWithItsType() {
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        SecretTestActivity secret = Robolectric.buildActivity(SecretTestActivity.class).setup().visible().get();
        // Opened with the row's own intent: the box screen tracks its show event unchecked
        tap(secret.findViewById(soltator.web.app.R.id.box_content));
        BoxedContentActivity first = Robolectric.buildActivity(BoxedContentActivity.class, shadowOf(secret).getNextStartedActivity()).setup().visible().get();
        tap(first.continueButton);
        Intent summary = shadowOf(first).getNextStartedActivity();
        assertEquals(WineClubOrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // the summary casts the case to the one with its costs as it starts
        assertTrue(summary.getSerializableExtra("mixed_case") instanceof MixedCaseWithCosts);

        tap(secret.findViewById(soltator.web.app.R.id.box_content));
        Intent opened = shadowOf(secret).getNextStartedActivity();
        BoxedContentActivity box = Robolectric.buildActivity(BoxedContentActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View page = box.viewPager.getChildAt(0);
        TextView origin = page.findViewById(com.soltator.marketsection.R.id.type_region_country);
        assertEquals("Red · Rioja, Spain (es)", origin.getText().toString());
        for (int id : new int[] {com.soltator.marketsection.R.id.wine_name, com.soltator.marketsection.R.id.winery_name,
                com.soltator.marketsection.R.id.type_region_country, com.soltator.marketsection.R.id.text_rating}) {
            assertTrue(page.getResources().getResourceEntryName(id) + " is drawn", page.findViewById(id).getHeight() > 0);
        }
        // no review came back for the wine: its section stays hidden
        assertEquals(0, page.findViewById(com.soltator.marketsection.R.id.review_background).getHeight());

        View close = ((Toolbar) box.findViewById(com.soltator.marketsection.R.id.toolbar)).getChildAt(0);
        int[] closeAt = new int[2];
        int[] pagesAt = new int[2];
        close.getLocationInWindow(closeAt);
        box.viewPager.getLocationInWindow(pagesAt);
        assertTrue("Close above the wines", closeAt[1] + close.getHeight() <= pagesAt[1]);
        assertEquals("one bar, Close at the top", 0, closeAt[1]);
        tap(close);
        assertTrue(box.isFinishing());
    }
}
