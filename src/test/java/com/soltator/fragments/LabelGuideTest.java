/*
 * Checks the label camera's scanning guide end to end. shown() starts a fresh activity, adds a
 * Camera fragment, then adds the LableFragment into the Camera's container 1 and returns the
 * page's view. The test taps OK, checks that the guide hides and the stored flag is set, then
 * opens a second page in a new activity. That second open depends on the preference written by the
 * first tap still being there within the same test.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.camera.CameraActions;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.android.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Label camera: the scanning guide shows over the camera until its OK is tapped; then the preview shows alone,
// and the dismissal is kept so the guide is skipped next time
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class LabelGuideTest {

    /** The camera screen that holds the page and takes its callbacks. */
    public static class Camera extends Fragment implements CameraActions {
        /**
         * Returns a bare FrameLayout with id 1 so that shown() can add the page by that id through
         * this fragment's child manager.
         */
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout pages = new FrameLayout(inflater.getContext());
            pages.setId(1);
            return pages;
        }
        /**
         * The CameraActions callbacks do nothing, so the test observes only the page's own views
         * and the stored flag.
         */
        public void onCaptureStarted() {} public void onCaptureFinished() {} public void onModeSelected(int mode) {}
        public void onFlashToggled() {} public void onRetake() {} public void onPreviewReady() {}
    }

    private static View shown(LableFragment page) {
        Camera camera = new Camera();
        // commitNow runs the transaction at once, so the Camera's view and container 1 exist
        // before the child transaction below adds the page into it.
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, camera).commitNow();
        // commitNow again, so getView() on the next line already returns the page's inflated view.
        camera.getChildFragmentManager().beginTransaction().add(1, page).commitNow();
        return page.getView();
    }

    @Test
    public void okHidesTheGuideForThePreviewAndTheNextOpenSkipsIt() {
        View guide = shown(new LableFragment());
        assertTrue(guide.findViewById(R.id.ok).isShown());
        assertFalse(guide.findViewById(R.id.ready_to_scan_ok).isShown());

        // performClick runs the listener synchronously, so the visibility and the preference can
        // be checked right after, without idling the looper.
        guide.findViewById(R.id.ok).performClick();

        assertFalse(guide.findViewById(R.id.ok).isShown());
        assertTrue(CoreApplication.instance.getWineListPreferences().getBoolean("label_guide_dismissed", false));
        // A new page in a new activity: OK must stay hidden because the dismissal flag read from
        // preferences is now true.
        assertFalse(shown(new LableFragment()).findViewById(R.id.ok).isShown());
    }
}
