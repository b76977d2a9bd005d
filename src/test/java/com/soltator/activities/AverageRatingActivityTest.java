/*
 * Tests the rating explainer under Robolectric's native graphics mode. Each test stores vintage 42
 * by passing JSON, parsed with the service client's Gson, to VintageUtils.saveVintage. It then
 * opens AverageRatingActivity with VINTAGE_ID 42. The first test checks the rating text, the
 * bubble's opaque tint, the order of the title, text and star rows, the layout of one row, the
 * close control's 48 dp width and that a click on it finishes the screen. The second saves the
 * vintage twice and checks the star counts from the first save are still shown.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.network3.ServiceClient;
import app.util2.VintageUtils;
import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import soltator.web.app.R;

// The rating explainer, opened by its intent with a stored vintage, shows the vintage's rating beside the bar
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AverageRatingActivityTest {

    @Test
    public void opensByItsIntentAndShowsTheVintagesRating() {
        // The vintage has an average of 4.0 from 120 ratings and a global rank of 50 out of 200.
        VintageUtils.saveVintage(ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\",\"statistics\":{\"ratings_average\":4.0,"
                + "\"ratings_count\":120},\"ranking\":{\"global\":{\"rank\":50,\"total\":200}}}", VintageBackend.class), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AverageRatingActivity.class).putExtra("VINTAGE_ID", 42L);
        AverageRatingActivity screen = Robolectric.buildActivity(AverageRatingActivity.class, intent).setup().visible().get();

        assertEquals("4.0", ((TextView) screen.findViewById(R.id.rating_text)).getText().toString());
        // the bubble shows in an opaque colour sampled from the bar, the title stands above its text, page 2 lists
        // 5 stars to 1, and the 48dp close control finishes the screen
        ImageView bubble = screen.findViewById(R.id.rating_bubble);
        // The tint is read as a PorterDuffColorFilter. An alpha of 255 means fully opaque, and a
        // positive width shows the bubble was laid out.
        assertTrue(bubble.getWidth() > 0 && Color.alpha(((PorterDuffColorFilter) bubble.getColorFilter()).getColor()) == 255);
        assertTrue(screen.findViewById(R.id.explain_title).getBottom() <= screen.findViewById(R.id.explain_text).getTop());
        // The ids run from five stars down to one. Each pass checks that a row starts strictly
        // below the one before it: i=1 compares five with four, and i=4 compares two with one.
        int[] rows = {R.id.starLayoutFive, R.id.starLayoutFour, R.id.starLayoutThree, R.id.starLayoutTwo, R.id.starLayoutOne};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(screen.findViewById(rows[i - 1]).getTop() < screen.findViewById(rows[i]).getTop());
        }
        // and each row reads across: label, a horizontal bar (not a spinner), count
        View label = screen.findViewById(R.id.starLayoutFive), count = screen.findViewById(R.id.txtRatingFive);
        ProgressBar bar = screen.findViewById(R.id.progressBar1);
        // Only the five-star row is checked. Its bar must be determinate, sit between the label
        // and the count horizontally, and stay within the label's vertical span.
        assertTrue(!bar.isIndeterminate() && label.getRight() <= bar.getLeft() && bar.getRight() <= count.getLeft()
                && bar.getTop() >= label.getTop() && bar.getBottom() <= label.getBottom());
        View close = screen.findViewById(R.id.close);
        // 48 dp is converted to pixels and rounded. For example, at density 1 the expected width
        // is 48, and at density 2.625 it is 126.
        assertEquals(Math.round(48 * screen.getResources().getDisplayMetrics().density), close.getWidth());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    // the vintage sent again with a verified price but without its breakdown keeps the breakdown stored before
    @Test
    public void aVintageSavedAgainWithAVerifiedPriceKeepsItsStoredBreakdown() {
        // The first save carries a rating breakdown whose five-star count is 30.
        VintageUtils.saveVintage(ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\",\"statistics\":{\"ratings_average\":4.0,"
                + "\"ratings_count\":120},\"ratings_distribution\":{\"one\":0,\"two\":10,\"three\":30,\"four\":50,\"five\":30}}", VintageBackend.class), false);
        // The second save has a verified price, id 77 with amount 30.0, and no breakdown.
        VintageUtils.saveVintage(ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\",\"statistics\":{\"ratings_average\":4.0,"
                + "\"ratings_count\":120},\"verified_price\":{\"id\":77,\"amount\":30.0}}", VintageBackend.class), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AverageRatingActivity.class).putExtra("VINTAGE_ID", 42L);
        AverageRatingActivity screen = Robolectric.buildActivity(AverageRatingActivity.class, intent).setup().visible().get();

        // The "30" is the five-star count from the first save, which the second save left in
        // place.
        assertEquals("30", ((TextView) screen.findViewById(R.id.txtRatingFive)).getText().toString());
    }
}
