/*
 * Starts MainTabActivity offline, with a profile for user 7 and stored ratings of one wine style
 * and one region. It opens page 3 and scrolls the profile list until the taste band is bound. It
 * then deletes every style rating, posts a WineStyleSyncEvent on the default EventBus and idles
 * the main looper. Finally it checks that the band's own pager is down to one page, showing the
 * region only.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.DatabaseHelper;
import app.events.WineStyleSyncEvent;
import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activities.MainTabActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

// The own profile's taste band of a user who rated a style and a region: when the style ratings are gone after a style
// sync, its tab goes and the one page left shows the region
@RunWith(StartTest.ProvidersFirstRunner.class)
public class TasteProfileTabsTest {

    @Test
    public void aTabWhoseRatingsAreGoneAfterASyncLeavesTheOtherTabsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network starts the screen offline, with only the rows stored below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        WineStyle barolo = new WineStyle(1L);
        barolo.setName("Italian Barolo");
        DatabaseHelper.getWineStyleDao2().insert(barolo);
        // Ties style 1 to user 7; this is the row the sync later removes.
        DatabaseHelper.getUserWineStyleDao2().insert(new UserWineStyle(null, 1L, null, 7L, 2, 4.2f, null, null));
        DatabaseHelper.getRegionDao2().insert(new Region(5L, "Toscana", "toscana", "it", null, 0, null));
        // Region 5, rated by user 7, is the tab that must remain.
        DatabaseHelper.getUserRatedRegionDao2().insert(new UserRatedRegion(7L, 5L, null, 4.0f, 3));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        // the bands come after the scans query; the taste band is further down
        View band = null;
        // Makes up to 1000 tries 10 ms apart. Every 20th try without a band scrolls 600 px, since
        // RecyclerView only binds the rows it lays out.
        for (int i = 0; i < 1000 && band == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cards = main.findViewById(R.id.profile_cards);
            for (int c = 0; cards != null && c < cards.getChildCount(); c++) {
                // A row holding filled_bottle_view is the taste band; other rows leave band as
                // found.
                band = cards.getChildAt(c).findViewById(R.id.filled_bottle_view) != null ? cards.getChildAt(c) : band;
            }
            if (cards != null && band == null && i % 20 == 19) {
                cards.scrollBy(0, 600);
            }
        }

        // Emptying the style table and then posting the event stands for a sync that brought no
        // style ratings back.
        DatabaseHelper.getUserWineStyleDao2().deleteAll();
        EventBus.getDefault().post(new WineStyleSyncEvent());
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> shown = new ArrayList<>();
        band.findViewsWithText(shown, "Toscana", View.FIND_VIEWS_WITH_TEXT);
        band.findViewsWithText(shown, "Italian Barolo", View.FIND_VIEWS_WITH_TEXT);
        // The band's inner pager, not the activity's, must now hold a single page.
        assertEquals(1, ((ViewPager2) band.findViewById(R.id.pager)).getAdapter().getItemCount());
        // findViewsWithText matches both names case-insensitively anywhere in the band, so a
        // single hit that reads Toscana means the style's name is shown nowhere.
        assertEquals(1, shown.size());
        assertEquals("Toscana", ((TextView) shown.get(0)).getText().toString());
    }
}
