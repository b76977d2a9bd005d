/*
 * Tests the list of the user's own wines against a Robolectric database that setUp seeds with two
 * owned vintages of user 7. Each test builds the adapter for user 7 and runs its filter through
 * shownFor. It then reads the visible row count, the fast-scroll section labels or the section of
 * a cursor row. The state the tests share is the local database and the "wine_list" preferences
 * that setUp fills before each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.search.filters.SortOrder;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Finding a wine among the user's own: the search box of "My wines" runs a full-text search over the local database, and its fast scroll labels each position with that row's value
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MyWinesAdapterTest {

    /**
     * Application that Robolectric creates from JobTestApp for the run; the tests use its
     * preferences and resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // commit writes synchronously, so user id 7 is stored before the rows are inserted and the
        // adapter is built. That id matches the user_id of both owned vintages.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // Two owned wines with different names and local ids; the count assertions below rely on
        // exactly these two rows.
        mine(1, 42, "Barolo Riserva");
        mine(2, 43, "Rioja Reserva");
    }

    /**
     * Inserts the three linked rows that one owned wine needs: a Wine with id vintageId + 100, a
     * Vintage that points at it with year 2016 and name plus " 2016", and a UserVintage of user 7
     * that points at the vintage. For vintage 42 this gives wine 142 and "Barolo Riserva 2016".
     */
    private static void mine(long localId, long vintageId, String name) {
        Wine wine = new Wine(vintageId + 100);
        wine.setName(name);
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        vintage.setId(vintageId);
        vintage.setWine_id(vintageId + 100);
        vintage.setName(name + " 2016");
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        UserVintage own = new UserVintage();
        own.setLocal_id(localId);
        own.setVintage_id(vintageId);
        own.setUser_id(7);
        own.setCreated_at(new Date());
        own.setLocal_label_id(localId);
        DatabaseHelper.getUserVintageDao2().insert(own);
    }

    /**
     * The filter reports through its callback, and results may be posted to the main thread. The
     * loop idles the main looper and waits 10 ms per round, for at most 500 rounds (about 5 s). If
     * the callback never fires, the count is read anyway.
     */
    private static int shownFor(MyWinesAdapter adapter, String text) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        adapter.getFilter().filter(text, count -> done.countDown());
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        return adapter.getItemCount();
    }

    @Test
    public void searchingMyWinesFindsThemByNameIgnoringCaseAndAccents() throws Exception {
        MyWinesAdapter adapter = new MyWinesAdapter(null, app.getResources(), null);
        // Points the adapter at user 7, who owns both seeded rows.
        adapter.userId = 7;

        // Empty text lists both wines. "Ríoja rés" must match "Rioja Reserva", so case and accents
        // are ignored and a partial word is enough.
        assertEquals(2, shownFor(adapter, ""));
        assertEquals(1, shownFor(adapter, "barolo"));
        assertEquals(1, shownFor(adapter, "Ríoja rés"));
        assertEquals(0, shownFor(adapter, "Chianti"));
    }

    @Test
    public void fastScrollLabelsEachPositionWithItsOwnWinesYear() throws Exception {
        // Moves the Rioja vintage to 2019, so the two rows have different years and their labels
        // can be told apart.
        Vintage rioja = DatabaseHelper.getVintageDao2().load(43L);
        rioja.setYear("2019");
        DatabaseHelper.getVintageDao2().update(rioja);
        MyWinesAdapter adapter = new MyWinesAdapter(null, app.getResources(), null);
        adapter.userId = 7;
        adapter.sortType = SortOrder.SORT_BY_YEAR;
        assertEquals(2, shownFor(adapter, ""));

        // Compared as sets, so the check holds in either order of the two years.
        assertEquals(new HashSet<>(Arrays.asList("2016", "2019")), new HashSet<>(Arrays.asList(adapter.getSectionName(0), adapter.getSectionName(1))));
    }

    @Test
    public void wineWhoseDrinkingWindowHasClosedIsListedAsTooLate() throws Exception {
        // The window is built relative to the current year and ended three years ago, so it is
        // closed whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DatabaseHelper.getDaoSession().getDrinkingWindowDao().insert(new DrinkingWindow(9L, year - 6, year - 3));
        // Links every owned vintage to that window; update() on each entity writes the change
        // back.
        for (UserVintage own : DatabaseHelper.getUserVintageDao2().loadAll()) {
            own.setDrinking_window_id(9L);
            own.update();
        }
        MyWinesAdapter adapter = new MyWinesAdapter(null, app.getResources(), null);
        adapter.userId = 7;
        adapter.sortType = SortOrder.DRINGKING_WINDOW_WINES;

        assertEquals(2, shownFor(adapter, ""));
        // The cursor holds the adapter's query result. The first row, whichever wine it is, must
        // fall in the too-late section.
        adapter.cursor.moveToFirst();
        assertEquals(app.getString(R.string.too_late_section), adapter.toUnifiedVintage(adapter.cursor).section);
    }
}
