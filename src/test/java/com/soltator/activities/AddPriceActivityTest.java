/*
 * Tests the add-price screen for a wine on the user's list. Each test starts from the same seeded
 * state: signed-in user 7, country "us", one volume named "Bottle", and wine local id 1 with no
 * price. The screen() helper opens the screen on that wine. One test picks a currency and checks
 * the saved price, the wine's link to it and the currency stored in preferences. Another clears
 * the volumes and changes the quantity. The last checks that an empty amount saves nothing.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Volume;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import soltator.web.app.R;

// Adding the price paid for a wine on the user's list (opened from the wine's actions): the currency comes from the
// currency list, the price is kept with the wine and the currency offered next time; no amount, no price
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddPriceActivityTest {

    /**
     * The same preferences file is used twice: it is seeded before each test and read afterwards
     * to check which currency was remembered.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);

    @Before
    public void aWineOnTheUsersList() {
        // User 7 matches the wine's user_id below. commit() writes synchronously, so the values
        // are stored before the activity is built.
        prefs.edit().putLong("userId", 7).putString("pref_key_country", "us").commit();
        // This is the only volume row, so the saved price is expected to refer to it. The quantity
        // test deletes it again.
        DatabaseHelper.getVolumeDao2().insert(new Volume(1L, "Bottle", "75cl"));
        // No price is set on the wine, so its price_id starts out null, which the empty-amount
        // test checks is still true.
        UserVintage wine = new UserVintage();
        wine.setLocal_id(1L);
        wine.setUser_id(7);
        wine.setVintage_id(42L);
        wine.setLocal_label_id(1L);
        wine.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(wine);
    }

    private static AddPriceActivity screen() {
        // The extra 1L points at the wine inserted in the setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPriceActivity.class)
                .putExtra("from", "AnalyzingActivity").putExtra("LOCAL_USER_VINTAGE_ID", 1L);
        // setup() drives the activity through create, start and resume. Idling the main looper
        // afterwards runs the work it posted, so the returned screen has finished loading.
        AddPriceActivity screen = Robolectric.buildActivity(AddPriceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void thePriceIsKeptWithTheWineInTheChosenCurrency() {
        AddPriceActivity screen = screen();
        // Clicking the currency starts the currency picker. receiveResult then hands back
        // RESULT_OK with "EUR", as the picker would on a choice.
        screen.txtCurrency.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCurrencyActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CurrencyCode", "EUR"));
        assertEquals("EUR", screen.txtCurrency.getText().toString());

        screen.edtPrice.setText("24.5");
        // The Add menu item is passed straight to onOptionsItemSelected instead of being tapped in
        // a menu.
        screen.onOptionsItemSelected(screen.mAddMenuItem);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 makes a missing extra load no price, so the asserts below fail instead
        // of passing on a stale row.
        long priceId = shadowOf(screen).getResultIntent().getLongExtra("price_id", -1);
        Price price = DatabaseHelper.getDaoSession().getPriceDao().load(priceId);
        assertEquals(24.5, price.getAmount(), 0.001);
        assertEquals("EUR", price.getCurrency().getCurrencyCode());
        // The quantity of 1 and the "Bottle" volume were never changed in this test, so they are
        // what the screen starts with.
        assertEquals(1, price.getBottle_quantity());
        assertEquals("Bottle", price.getVolume().getName());
        assertEquals(Long.valueOf(priceId), DatabaseHelper.getUserVintageDao2().load(1L).getPrice_id());
        // The chosen currency must be stored under both keys.
        assertEquals("EUR", prefs.getString("last saved currency", null));
        assertEquals("EUR", prefs.getString("pref_key_currency", null));
    }

    @Test
    public void beforeTheVolumesAreLoadedChangingTheQuantityClosesTheDialog() {
        JobTestApp.firebase(app);
        // Removing every volume means the quantity dialog opens with none loaded.
        DatabaseHelper.getVolumeDao2().deleteAll();
        AddPriceActivity screen = screen();
        screen.findViewById(R.id.llFor_quantity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is cast to the appcompat AlertDialog so that its positive button can
        // be fetched.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After its positive button is clicked, the dialog must be gone while the screen stays
        // open.
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAnAmountNothingIsSaved() {
        AddPriceActivity screen = screen();

        screen.edtPrice.setText("");
        screen.onOptionsItemSelected(screen.mAddMenuItem);

        // The price field shows the string resource as its error, and the screen stays open.
        assertEquals(screen.getString(R.string.please_enter_valid_price), screen.edtPrice.getError().toString());
        assertFalse(screen.isFinishing());
        // No price row exists and the wine keeps its null price_id.
        assertEquals(0, DatabaseHelper.getDaoSession().getPriceDao().count());
        assertNull(DatabaseHelper.getUserVintageDao2().load(1L).getPrice_id());
    }
}
