/*
 * Seeds France, Bordeaux and two sub-regions of Bordeaux through the DAOs, opens
 * RegionBrowserActivity and searches for "bor". The results hold the country row and Bordeaux's
 * row. shownRegions forces a measure and layout at a fixed size before reading row names, so the
 * rows become child views without waiting for a frame.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.RegionBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Region search: a found region's "show sub-regions" link lists its sub-regions under it, and a second tap hides them
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class RegionSubRegionsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSubRegionsLinkListsTheRegionsSubRegionsUnderItAndHidesThemAgain() {
        // Stores user id 7 in the wine_list preferences before the screen starts.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        DatabaseHelper.getCountryDao2().insert(new Country(1L, "fr", "France", null, 3, 0, 0, 0, null));
        DatabaseHelper.getRegionDao2().insert(new Region(1L, "Bordeaux", null, "fr", null, 2, null));
        // Pomerol and Medoc carry 1L, Bordeaux's id, in the argument that places them under it.
        DatabaseHelper.getRegionDao2().insert(new Region(11L, "Pomerol", null, "fr", 1L, 0, null));
        DatabaseHelper.getRegionDao2().insert(new Region(12L, "Medoc", null, "fr", 1L, 0, null));
        RegionBrowserActivity screen = Robolectric.buildActivity(RegionBrowserActivity.class).setup().get();
        // Passing false sets the query text without submitting it, so the results come from the
        // text change alone.
        screen.searchView.setQuery("bor", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Bordeaux"), shownRegions(screen.recyclerView));

        // Child 0 is the country row, so Bordeaux's row is child 1.
        TextView link = screen.recyclerView.getChildAt(1).findViewById(R.id.sub_regions);
        // The expected text comes from the plurals resource with quantity 2 and 2 as its format
        // argument, so it matches whatever wording the resources give.
        assertEquals(app.getResources().getQuantityString(R.plurals.show_x_subregions, 2, 2), link.getText().toString());
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sub-regions appear right under Bordeaux in name order, so Medoc comes before Pomerol
        // even though Pomerol was inserted first.
        assertEquals(List.of("Bordeaux", "Medoc", "Pomerol"), shownRegions(screen.recyclerView));

        // A second click on the same link view collapses the list back to Bordeaux alone.
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Bordeaux"), shownRegions(screen.recyclerView));
    }

    /** The names on the region rows the list shows, in order (the country row has no name view). */
    private static List<String> shownRegions(RecyclerView list) {
        // An exact 480 by 2000 pixel measure and layout makes the RecyclerView create views for
        // the rows, and the few rows here all fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows without a name view, such as the country row, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
