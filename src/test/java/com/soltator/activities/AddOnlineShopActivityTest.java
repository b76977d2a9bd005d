package com.soltator.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.soltator.JobTestApp;
import com.soltator.StartTest;

import app.nearby.ScanLocationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The place list's bar stands at the top; its Add place row opens the add-place screen, whose Name label stands over its
// full-width field, with Add on the bar, and whose category rows are 48 dp high; Add online shop (its last row): each label stands over
// its field and each clear button beside the field it clears; a tap on it clears that field; Add on the bar refuses an
// address that is no URL; the offline place list's Search opens its field at the top, over the bar
@RunWith(StartTest.ProvidersFirstRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class AddOnlineShopActivityTest {

    private static int[] at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new int[] {xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight()};
    }

    /** The label ends above the field, the clear button stands on the field's line, right of it; its tap empties it. */
    private static void labelAndClearGoWith(TextView label, EditText field, View clear, String text) {
        tap(field);
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        int[] l = at(label), f = at(field), c = at(clear);
        assertTrue(l[3] <= f[1] && f[1] - l[3] < 8);
        assertTrue(clear.isShown() && c[0] >= f[2] && c[1] < f[3] && c[3] > f[1]);
        tap(clear);
        assertEquals("", field.getText().toString());
    }

    /** The place list as Add place opens it, once the device's location came and its rows are drawn. */
    private static ScannedAtActivity loadedPlaces(Application app) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScannedAtActivity places = Robolectric.buildActivity(ScannedAtActivity.class, new Intent(app, ScannedAtActivity.class)).setup().visible().get();
        Location here = new Location("fused");
        here.setLatitude(37.76);
        here.setLongitude(-122.42);
        places.locationHelper.onLocationChanged(here);
        for (int i = 0; i < 400 && places.venueList.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return places;
    }

    @Test
    public void theAddPlaceRowOpensItsScreenEachLabelAndClearButtonStandsWithItsFieldAndABadAddressIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        ScannedAtActivity places = loadedPlaces(app);
        for (int i = 0; i < places.venueList.getAdapter().getItemCount(); i++) {
            if (places.venueList.getAdapter().getItemViewType(i) == ScanLocationAdapter.Section.OFFLINE_ADD.ordinal()) {
                tap(places.venueList.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        View bar = places.findViewById(R.id.toolbar);
        assertTrue(at(bar)[1] == 0 && !places.searchView.isShown() && ((View) bar.getParent()).getBackground() != null);
        Intent addPlace = shadowOf(places).getNextStartedActivityForResult().intent;
        assertEquals(AddPlaceActivity.class.getName(), addPlace.getComponent().getClassName());
        AddPlaceActivity place = Robolectric.buildActivity(AddPlaceActivity.class, addPlace).setup().visible().get();
        int[] l = at(place.nameLabel), f = at(place.nameEdit);
        assertTrue(l[3] <= f[1] && f[1] - l[3] < 8 && f[2] - f[0] > 300 && place.findViewById(R.id.action_add) != null);
        tap(place.categoryButton);
        SelectCategoryActivity category = Robolectric.buildActivity(SelectCategoryActivity.class, shadowOf(place).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue(category.listView.getChildAt(1).getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        tap(places.venueList.getChildAt(places.venueList.getChildCount() - 1));
        Intent opened = shadowOf(places).getNextStartedActivityForResult().intent;
        ActivityController<AddOnlineShopActivity> form = Robolectric.buildActivity(AddOnlineShopActivity.class, opened).setup().visible();
        AddOnlineShopActivity shop = form.get();

        labelAndClearGoWith(shop.nameLabel, shop.nameEdit, shop.nameClearButton, "Cellar Door Online");
        labelAndClearGoWith(shop.addressUrlLabel, shop.addressUrlEdit, shop.urlClearButton, "cellardoor.example");
        shop.nameEdit.setText("Cellar Door Online");
        shop.addressUrlEdit.setText("not a url");
        tap(shop.findViewById(R.id.action_add));
        assertEquals("Invalid website", shop.addressUrlEdit.getError().toString());
        assertFalse(shop.isFinishing());
        // recreated (a rotation) with a name typed, then with a blank one: Add follows the name
        assertTrue(form.recreate().visible().get().addMenuItem.isEnabled());
        form.get().nameEdit.setText(" ");
        assertFalse(form.recreate().visible().get().addMenuItem.isEnabled());
        ScannedAtOfflineActivity offline = Robolectric.buildActivity(ScannedAtOfflineActivity.class, new Intent(app, ScannedAtOfflineActivity.class).putExtra("from", "AddPriceActivity")).setup().visible().get();
        tap(offline.findViewById(R.id.action_search));
        assertTrue(offline.searchView.isSearchOpen() && at(offline.searchView)[1] == 0);
        // a search submitted stands as a suggestion row when the search opens again
        offline.searchView.setQuery("cellar", true);
        tap(offline.findViewById(R.id.action_search));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cellar", ((TextView) offline.searchView.findViewById(R.id.textView_item_text)).getText().toString());
        // at night the online list's suggestion rows ('cellar', searched above, and 'vino') read on the search's ground, and a tap searches its term
        RuntimeEnvironment.setQualifiers("+night");
        ScannedAtActivity night = loadedPlaces(app);
        night.searchView.setQuery("vino", true);
        tap(night.findViewById(R.id.action_search));
        night.searchView.setQuery("c");
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = night.searchView.findViewById(R.id.textView_item_text);
        double text = ColorUtils.calculateLuminance(row.getCurrentTextColor()) + 0.05;
        double ground = ColorUtils.calculateLuminance(((ColorDrawable) night.searchView.getBackground()).getColor()) + 0.05;
        assertTrue(text / ground >= 3);
        tap((View) row.getParent());
        assertEquals("cellar", night.searchQuery);
        assertFalse(night.searchView.isSearchOpen());
    }
}
