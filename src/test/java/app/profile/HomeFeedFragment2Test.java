package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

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
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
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

// The Friends tab's feed: the cached activities it shows as its view is made are reported as inserted where they are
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
        for (long id = 1; id <= 2; id++) {
            Activity cached = new Activity(id);
            cached.setObject_type(ActivityObjectType.story);
            cached.setObject_id(id);
            DatabaseHelper.getActivityDao2().insert(cached);
            DatabaseHelper.getDaoSession().getViewToActivityDao().insert(new ViewToActivity(null, ViewToActivity.ViewType.FEED.number(), id));
        }
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        List<String> inserted = new ArrayList<>();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if (f instanceof HomeFeedFragment2) {
                    HomeFeedFragment2 feed = (HomeFeedFragment2) f;
                    feed.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onItemRangeInserted(int start, int count) {
                            inserted.add(start + "+" + count + " of " + feed.adapter.getItemCount());
                        }
                    });
                }
            }
        }, true);
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[1+2 of 3]", inserted.toString());
    }
}
