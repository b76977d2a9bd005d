/*
 * Runs the feed's post-photo flow on MainTabActivity with no active network and a saved user
 * profile. A tap on the button must start CapturePostPhotoActivity for a result; feeding an OK
 * result with a cropped file Uri back must start PostUserStoryActivity carrying that same Uri as
 * its data.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import soltator.web.app.R;

// The feed's "Post photo": the photo picked and cropped on the capture screen opens the story editor with it
@RunWith(StartTest.ProvidersFirstRunner.class)
public class FeedPostPhotoTest {

    @Test
    public void theCroppedPhotoOpensTheStoryEditorWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the active network, so the screen starts as if offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        // Saves a parsed profile for user 7, so the main screen starts with a signed-in user.
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Runs the queued work, so the page's views exist before the button is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(com.soltator.activityfeed.R.id.post_photo).performClick();
        // The capture screen is started for a result, so it is read from the started-for-result
        // queue.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CapturePostPhotoActivity.class.getName(), capture.intent.getComponent().getClassName());

        Uri cropped = Uri.fromFile(new File(app.getCacheDir(), "cropped_1.jpg"));
        // Delivers RESULT_OK with the cropped file's Uri as data, as if the capture screen had
        // finished.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(PostUserStoryActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same Uri as its data, unchanged.
        assertEquals(cropped, editor.getData());
    }
}
