package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapter.AdapterGroup;
import adapter.DataBinder;
import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import app.network3.UserSession;
import app.ui.HighlightAdapter;
import app.ui.UserProfileAdapter;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activities.MainTabActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import soltator.web.app.R;

// The signed-in user's own profile tab: its bands ("Tell us what you like" among them) show once, though the header
// is rebuilt again when the background image work first reports; the taste band of a user with wine-type ratios has
// no "Tell us what you like", and the onboarding band and the sheet's handle show and hide with their groups; the
// stats pager's page dot is a dot, not a bar across the list
@RunWith(StartTest.ProvidersFirstRunner.class)
public class OwnProfileBandsTest {

    @Test
    public void theOwnProfileShowsTellUsWhatYouLikeOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        DatabaseHelper.getUserWinePreferenceDao().insert(new UserWinePreference(7L, WinePreferenceGroup.WINE_TYPES, null, 1L, ObjectTypeId.WINE_TYPE, TypeOf.INFERRED, null, 0.8f));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(3, false);

        // the header is built at once, the bands after the scans query and the first background image report
        int bands = 0;
        for (int i = 0; i < 1000 && (i < 200 || bands == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView cards = main.findViewById(R.id.profile_cards);
            bands = 0;
            for (DataBinder binder : cards == null ? java.util.Collections.<DataBinder>emptyList() : ((AdapterGroup) cards.getAdapter()).binders) {
                bands += binder instanceof UserProfileAdapter ? 1 : 0;
            }
        }
        assertEquals(1, bands);
        RecyclerView cards = main.findViewById(R.id.profile_cards);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int tasteBands = 0;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).findViewById(R.id.filled_bottle_view) != null) {
                tasteBands++;
                assertNotEquals(View.VISIBLE, cards.getChildAt(i).findViewById(R.id.tell_us_what_you_like).getVisibility());
            }
        }
        assertEquals(1, tasteBands);
        assertEquals(main.findViewById(R.id.profile_onboarding_group).getVisibility(), main.findViewById(R.id.profile_onboarding_progress_bar_background).getVisibility());
        assertEquals(main.findViewById(R.id.drag_handle_group).getVisibility(), main.findViewById(R.id.chevron).getVisibility());
        cards.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView indicator = main.findViewById(R.id.recycler_view_extended_info_circle_indicator);
        HighlightAdapter dots = (HighlightAdapter) indicator.getAdapter();
        HighlightAdapter.HighlightViewHolder dot = dots.createViewHolder(indicator, 0);
        dots.bindViewHolder(dot, 0);
        // measured as the horizontal list measures its items, in a list 400 px wide
        dot.itemView.measure(RecyclerView.LayoutManager.getChildMeasureSpec(400, MeasureSpec.EXACTLY, 0, dot.itemView.getLayoutParams().width, true), MeasureSpec.UNSPECIFIED);
        assertEquals(dot.itemView.getMeasuredHeight(), dot.itemView.getMeasuredWidth());
    }
}
