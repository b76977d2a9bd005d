/*
 * Puts a one-row TasteProfileAdapter into a real RecyclerView under Robolectric, with the locale
 * set to US English before each test and cleared after it. The row's name view must show the
 * selection's name, and its type_of view must not be visible for a DECLARED selection.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.SearchFilter.SearchSelection;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.TypeOf;

import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Another user's taste profile: a rated style's row shows its name and ratings, not its type's internal name
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class TasteProfileAdapterTest {

    @Before
    public void englishDevice() {
        // as MyApplication does at start
        JobTestApp.locale(Locale.US);
    }

    @After
    public void dropLocale() {
        // LocaleProvider.instance is static and outlives a single test in the same process, so it
        // is reset here to keep this test's locale out of the next one.
        LocaleProvider.instance = null;
    }

    @Test
    public void aStyleRowHidesItsTypesInternalName() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Only the name and TypeOf.DECLARED are checked below; the other constructor arguments
        // just fill the selection and the adapter.
        list.setAdapter(new TasteProfileAdapter(8L, activity,
                Collections.singletonList(new SearchSelection(3L, "Italian Barolo", 4.5f, 1, TypeOf.DECLARED))));
        // Making the list the content view attaches it to a window, so it can be measured and laid
        // out once the main looper runs.
        activity.setContentView(list);
        // Runs queued main-thread work so the layout pass that creates and binds the row happens
        // before the row is read.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        assertEquals("Italian Barolo", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // assertNotEquals accepts either GONE or INVISIBLE for the type view.
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.type_of).getVisibility());
    }
}
