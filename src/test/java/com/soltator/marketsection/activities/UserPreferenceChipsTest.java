package com.soltator.marketsection.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Your taste profile, as "Tell us what you like" opens it: a tap on Regions shows the regions under "Add a region",
// one on Styles after it the styles again, one on Add the styles' search, and the browser button the styles' browser
@RunWith(StartTest.ProvidersFirstRunner.class)
public class UserPreferenceChipsTest {

    @Test
    public void stylesAfterRegionsAddAndTheBrowserAreReachedByTap() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        UserPreferenceActivity screen = Robolectric.buildActivity(UserPreferenceActivity.class,
                new Intent(app, UserPreferenceActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(screen.findViewById(R.id.regions));
        assertSame(screen.regionPreferences, screen.binding.viewPager.getAdapter());
        assertEquals("Add a region", screen.binding.addButton.getText().toString());
        tap(screen.findViewById(R.id.styles));
        assertSame(screen.stylePreferences, screen.binding.viewPager.getAdapter());
        tap(screen.findViewById(R.id.add_button));
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserPreferenceStyleSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(ObjectTypeId.STYLE, search.getSerializableExtra("object_type"));
        tap(screen.binding.actionButton);
        assertEquals(StyleBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
