package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Friends' reviews of a wine: the row that adds the user's own review opens the rating screen for that wine
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FriendsReviewActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAddReviewRowOpensTheRatingScreen() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // opening the rating screen writes a breadcrumb to the crash log
        JobTestApp.firebase(app);
        DatabaseHelper.getWineDao2().insert(new Wine(109));
        Vintage vintage = new Vintage();
        vintage.setId(42);
        vintage.setWine_id(109);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);

        Intent open = new Intent(app, FriendsReviewActivity.class).putExtra("VINTAGE_ID", 42L);
        FriendsReviewActivity screen = Robolectric.buildActivity(FriendsReviewActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.reviewList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // no friend has reviewed it and the user has not either: the one row adds a review
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DecimalReviewActivity.class.getName(), next.getComponent().getClassName());
    }
}
