/*
 * Builds one pickup location and hosts an empty Fragment in a plain activity to own a
 * PickupLocationPagerAdapter. The adapter's first page is rendered into the activity's content
 * view. The page's name, address and hours views must show the location's fields. Tapping Deliver
 * here must set RESULT_OK with the location under "pickup_location" and finish the activity.
 */
package com.soltator.checkout.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.addresses.PickupLocationPagerAdapter;
import com.soltator.checkout.R;
import com.soltator.restmanager.jsonModels.Address;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Checkout, choosing a pickup point: the page of a point shows its name, street and opening hours, and
// "Deliver here" hands the point back to the checkout
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickupLocationTest {

    @Test
    public void aPickupPointShowsItsAddressAndHoursAndDeliverHereHandsItBack() {
        PickupLocation shop = new PickupLocation();
        shop.id = "p1";
        shop.name = "Vinoteca Centrum";
        shop.address = new Address();
        shop.address.street = "Storgatan 1";
        shop.hours = "Mon-Fri 10-18";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment picker = new Fragment();
        // commitNow adds the fragment at once, before the adapter is made from it.
        activity.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
        PickupLocationPagerAdapter pages = new PickupLocationPagerAdapter(picker);
        pages.setLocations(Collections.singletonList(shop));

        // createFragment only builds the page. Adding it to android.R.id.content with commitNow
        // runs its view creation, so requireView succeeds.
        Fragment page = pages.createFragment(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View view = page.requireView();

        assertEquals("Vinoteca Centrum", ((TextView) view.findViewById(R.id.name)).getText().toString());
        // Only the street was set, so the address line shows just the street.
        assertEquals("Storgatan 1", ((TextView) view.findViewById(R.id.address)).getText().toString());
        assertEquals("Mon-Fri 10-18", ((TextView) view.findViewById(R.id.opening_hours)).getText().toString());
        Button deliverHere = view.findViewById(R.id.deliver_here);
        assertEquals(activity.getString(R.string.deliver_here), deliverHere.getText().toString());
        deliverHere.performClick();
        // The result lands on the host activity, not on the picker fragment.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PickupLocation chosen = (PickupLocation) shadowOf(activity).getResultIntent().getSerializableExtra("pickup_location");
        assertEquals("p1", chosen.id);
        assertTrue(activity.isFinishing());
    }
}
