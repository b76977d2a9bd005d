/*
 * Builds MainTabActivity under Robolectric with a saved profile for user 7 and feed activities
 * stored in the local database. It then switches the pager to page 2, where the feed is, and idles
 * the main looper so the feed loads. The first test watches the feed adapter's insert
 * notifications through a fragment lifecycle callback; the second scrolls the feed and reads the
 * text of a rating group's row. Both set up Firebase and the US locale before the activity is
 * built.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.activities.MainTabActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The Friends tab's feed: the cached activities it shows as its view is made are reported as inserted where they are;
// a group of the user's own ratings, whose wines the feed doesn't store, says how many they are
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class HomeFeedFragment2Test {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final TestRule workManager = JobTestApp.workManager();

    @Test
    public void theCachedActivitiesAreReportedInsertedAtTheEndOfTheFeed() {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("profile_modified", true).commit();
        // Two stories, ids 1 and 2, are each tied to the feed view by a ViewToActivity row, which
        // is how the feed finds its cache.
        for (long id = 1; id <= 2; id++) {
            Activity cached = new Activity(id);
            cached.setObject_type(ActivityObjectType.story);
            cached.setObject_id(id);
            DatabaseHelper.getActivityDao2().insert(cached);
            DatabaseHelper.getDaoSession().getViewToActivityDao().insert(new ViewToActivity(null, ViewToActivity.ViewType.FEED.number(), id));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        List<String> inserted = new ArrayList<>();
        // The callback is registered before the page is switched, and recursively (true) for
        // nested fragments. That way the observer is attached when the feed fragment is created,
        // before its first insert.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f instanceof HomeFeedFragment2) {
                    HomeFeedFragment2 feed = (HomeFeedFragment2) f;
                    feed.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onItemRangeInserted(int start, int count) {
                            // Records each insert as start+count of total; for example, 1+2 of 3
                            // is two rows inserted at position 1 in a three-row list.
                            inserted.add(start + "+" + count + " of " + feed.adapter.getItemCount());
                        }
                    });
                }
            }
        }, true);
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one event is expected: the two cached stories inserted after the one row already
        // there. A second insert or a different start fails the check.
        assertEquals("[1+2 of 3]", inserted.toString());
    }

    @Test
    public void aGroupOfTheUsersOwnRatingsNotStoredYetSaysHowManyTheyAre() {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\"}", UserBackend.class));
        // userId 7 matches the ratings' subject, which makes them the user's own.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).putBoolean("profile_modified", true).commit();
        // four ratings of the user's in one evening, cached by the feed; the user's own wines come from their own sync
        for (long id = 1; id <= 4; id++) {
            Activity rated = new Activity(id);
            rated.setObject_type(ActivityObjectType.user_vintage);
            rated.setVerb(ActivityVerb.reviewed);
            rated.setSubject_id(7L);
            // Object ids 201 to 204 are user vintages that are never stored.
            rated.setObject_id(200 + id);
            // id * 3_600_000 puts the four ratings one to four hours after a fixed instant.
            rated.setCreated_at(new Date(1_796_000_000_000L + id * 3_600_000L));
            DatabaseHelper.getActivityDao2().insert(rated);
            DatabaseHelper.getDaoSession().getViewToActivityDao().insert(new ViewToActivity(null, ViewToActivity.ViewType.FEED.number(), id));
        }
        // visible() attaches the window so the feed lays out and binds rows that findViewById can
        // reach.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the group's row, below the feed's header
        ((RecyclerView) main.findViewById(R.id.feed)).scrollToPosition(1);
        // A second idle lets the scroll lay out and bind the group's row.
        shadowOf(Looper.getMainLooper()).idle();

        TextView seeAll = main.findViewById(R.id.see_all_ratings);
        // The expected text is formatted from the same resource with 4, the number of stored
        // ratings, so the count decides the match and not the wording.
        assertEquals(app.getString(R.string.see_all_x_ratings, 4), seeAll.getText().toString());
    }
}
