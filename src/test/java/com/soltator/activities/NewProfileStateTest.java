package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Registration's profile step for a US user: the state row opens the state picker, whose rows are drawn, and the
// tapped state fills the row
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class NewProfileStateTest {

    @Before
    public void englishDeviceWithFacebook() {
        // as MyApplication does at start
        JobTestApp.locale(Locale.US);
        JobTestApp.firebase(RuntimeEnvironment.getApplication());
        // the profile step asks the Facebook SDK for a session, as MyApplication sets it up
        com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropLocale() {
        LocaleProvider.instance = null;
    }

    @Test
    public void theTappedStateFillsTheStateRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("email", "new@example.org").putExtra("password", "secret123");
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();

        screen.stateValueText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selectStateDialog");
        ListView states = ((AlertDialog) picker.getDialog()).getListView();
        // Alabama, Alaska, Arizona, Arkansas, California
        states.performItemClick(states.getChildAt(4), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("California", screen.stateValueText.getText().toString());
    }
}
