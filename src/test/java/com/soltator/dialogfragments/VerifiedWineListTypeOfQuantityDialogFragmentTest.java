/*
 * Inserts two volumes into the app database and opens the picker with bottle types 3 then 1. It
 * swaps the listener for a proxy that records the arguments of any call, then taps the first row.
 * It checks that exactly one argument arrived and that it is the Volume named by that row's text.
 */
package com.soltator.dialogfragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Volume;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The bottle volume picker: the volume the user taps is the one the listener is told of
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class VerifiedWineListTypeOfQuantityDialogFragmentTest {

    @Test
    public void theTappedVolumeIsTheOneChosen() {
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        DatabaseHelper.getVolumeDao2().insert(new Volume(1L, "Bottle (750ml)", "750ml"));
        DatabaseHelper.getVolumeDao2().insert(new Volume(3L, "Magnum (1.5L)", "1.5L"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        VerifiedWineListTypeOfQuantityDialogFragment picker = new VerifiedWineListTypeOfQuantityDialogFragment();
        Bundle arguments = new Bundle();
        // Ids in the order 3, 1. The test reads row 0's text rather than assuming which volume
        // comes first.
        arguments.putIntegerArrayList("bottle_types", new ArrayList<>(Arrays.asList(3, 1)));
        picker.setArguments(arguments);
        picker.show(activity.getSupportFragmentManager(), "quantity");
        shadowOf(Looper.getMainLooper()).idle();
        AtomicReference<Object[]> told = new AtomicReference<>();
        // A dynamic proxy implements the listener interface without naming its methods. Whatever
        // method is called, its arguments are stored; null args become an empty array so the
        // length check still works.
        picker.listener = (VerifiedWineListTypeOfQuantityDialogFragment.QuantityTypeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VerifiedWineListTypeOfQuantityDialogFragment.QuantityTypeListener.class}, (proxy, method, args) -> {
                    told.set(args == null ? new Object[0] : args);
                    return null;
                });

        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The adapter item's toString, which the test compares with the volume's name.
        String shown = dialog.getListView().getAdapter().getItem(0).toString();
        JobTestApp.tap(dialog.getListView().getChildAt(0));
        // Idles a simulated second so any delayed click handling runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, told.get().length);
        assertEquals(shown, ((Volume) told.get()[0]).getName());
    }
}
