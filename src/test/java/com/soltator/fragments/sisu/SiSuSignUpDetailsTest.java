/*
 * Drives the sign-up activity through its e-mail and create-password steps against a mock web
 * server until the details step is up, then checks that step under a US locale. The shared helper
 * details installs a dispatcher that answers e-mail validation, token and user-creation calls and
 * sends 404 for anything else. It then clicks and waits its way forward one step at a time. Tests
 * pick a state with real touch events, or press the step's button and run the queued user-creation
 * worker, then read the users POST off the server's request queue. The night test compares
 * resolved colours by contrast ratio.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The new sign-up flow's "Create my account" step for a user in the US: the state picker draws its list on the
// screen, a tap on a state fills the field; the account is asked for with the country the step shows, and without
// the picture when its file is gone; at night the country reads on its field, the names' error lines on the step and
// their labels on their fields
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuSignUpDetailsTest {

    /**
     * One server per test instance; which answers it gives is set by each test's dispatcher before
     * the activity makes any call.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * RuleChain runs the backend rule for this server outermost, so it wraps the work-manager
     * rule, and both wrap every test.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    /**
     * Order matters: the locale is set before any step is shown so the details step reads it, and
     * the dispatcher is set before the first click because that click starts network calls;
     * returns the details fragment once it is resumed.
     */
    private Fragment details(SiSuActivity screen) throws InterruptedException {
        JobTestApp.locale(java.util.Locale.US);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests are matched on method plus path, for example "POST /v/9.0.0/users";
                // validation uses startsWith because its path carries a query string.
                String call = request.getMethod() + " " + request.getPath();
                if (call.startsWith("GET /v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (call.equals("POST /v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"expires\":3600}");
                } else if (call.equals("POST /v/9.0.0/users")) {
                    return new MockResponse().setBody("{\"id\":88,\"email\":\"newcomer@example.org\"}");
                }
                // Any call not matched above gets a 404 with an empty body.
                return new MockResponse().setResponseCode(404);
            }
        });
        screen.findViewById(R.id.btn_email_continue).performClick();
        await(screen, "EnterEmailFragment");
        // The address is handed to the view model directly instead of being typed; with the
        // dispatcher answering valid, the flow moves on to the password step.
        screen.siSuViewModel.validateEmail("newcomer@example.org");
        Fragment password = await(screen, "CreatePasswordFragment");
        ((CustomTextInputFieldWithError) password.getView().findViewById(R.id.custom_view_password)).setText("Secret-123");
        // The password is set before the click so the step's button has input to accept; the
        // helper then waits for the details step by its tag.
        password.getView().findViewById(R.id.btn_cta).performClick();
        return await(screen, "UserSignupDetailsFragment");
    }

    @Test
    public void theStatePickerShowsItsListAndTakesATap() throws Exception {
        // visible() attaches the window so views are laid out, which the touch tests need for real
        // screen rectangles.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        Fragment details = details(screen);
        View state = details.getView().findViewById(R.id.lcl_input);
        assertEquals(View.VISIBLE, state.getVisibility());
        // Idling after the click lets the picker's dialog fragment be committed before it is
        // looked up by tag.
        state.findViewById(R.id.iv_dropdown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a child of the details fragment, not of the activity, so it is found in
        // the child fragment manager.
        DialogFragment picker = (DialogFragment) details.getChildFragmentManager().findFragmentByTag("SelectCountryAndStateWithSearchDialogFragment");
        View window = picker.getDialog().getWindow().getDecorView();
        assertEquals("State", ((TextView) picker.getView().findViewById(R.id.tv_toolbar_title)).getText().toString());

        RecyclerView list = picker.getView().findViewById(R.id.rv_countries_or_states);
        View california = null;
        // Scrolls one position at a time, up to 60, idling after each so rows get bound, and scans
        // every attached row for the name; for example, if California sits at position 4 it is
        // found on the fifth pass at the latest, and the loop stops on its first match.
        for (int i = 0; i < 60 && california == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                TextView name = row.findViewById(R.id.tv_name);
                // contentEquals compares against any CharSequence, so styled text in the row still
                // matches.
                if (name != null && "California".contentEquals(name.getText())) california = row;
            }
        }
        assertNotNull("no California row drawn", california);
        Rect at = new Rect();
        // The row must have a non-empty visible rectangle whose bottom lies inside the dialog
        // window's height, so a row drawn past the bottom of the window fails.
        assertTrue("California can't be seen", california.getGlobalVisibleRect(at) && at.height() > 0 && at.bottom <= window.getHeight());
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the row's centre, 50 ms apart, go to the dialog's decor view, so the tap
        // passes through the views' normal hit testing instead of performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the state's name while the view model keeps its code, "CA".
        assertEquals("California", ((TextView) state.findViewById(R.id.edit_text_spinner)).getText().toString());
        assertEquals("CA", screen.siSuViewModel.getSelectedState());
    }

    @Test
    public void oneTapOnTheStateFieldOpensThePickerAndTypingDoesNothing() throws Exception {
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        Fragment details = details(screen);
        // The field is the spinner text inside the lcl_input view.
        TextView field = details.getView().findViewById(R.id.lcl_input).findViewById(R.id.edit_text_spinner);
        Rect at = new Rect();
        field.getGlobalVisibleRect(at);
        // The touch goes to the activity's own window because no dialog is open yet.
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Key A is sent after the tap; the field must stay empty, so the field takes no typed
        // text, and the picker must already exist after that single tap.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals("", field.getText().toString());
        assertNotNull("no picker on the first tap", details.getChildFragmentManager().findFragmentByTag("SelectCountryAndStateWithSearchDialogFragment"));
    }

    @Test
    public void theAccountIsAskedForWithTheCountryShown() throws Exception {
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        UserSignupDetailsFragment details = (UserSignupDetailsFragment) details(screen);
        View step = details.getView();
        // The view with id year_input holds the country field, which reads "United States" under
        // the US locale.
        assertEquals("United States", ((TextView) step.findViewById(R.id.year_input).findViewById(R.id.edit_text_spinner)).getText().toString());
        ((CustomTextInputFieldWithError) step.findViewById(R.id.country_input)).setText("Ann");
        ((CustomTextInputFieldWithError) step.findViewById(R.id.region_input)).setText("Lee");
        // Calls the fragment's selection callback directly, as the picker would with California,
        // without opening the dialog.
        details.onItemSelected("CA", "California");
        ((android.widget.CompoundButton) step.findViewById(R.id.vintage_checkbox)).setChecked(true);
        // The step's button sits inside the view with id price_input.
        step.findViewById(R.id.price_input).findViewById(R.id.btn_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account request is sent only when the named queued worker is run here.
        JobTestApp.runQueued(RuntimeEnvironment.getApplication(), "CreateUserWorker");

        RecordedRequest sent;
        // Drains server requests, waiting up to 2 s for each, until the users POST arrives; a null
        // means nothing came within the wait, which fails the test.
        do {
            sent = server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no account asked for", sent);
        } while (!(sent.getMethod() + " " + sent.getPath()).equals("POST /v/9.0.0/users"));
        String body = sent.getBody().readUtf8();
        // The body must contain this exact fragment: state "CA" then lowercase country "us", in
        // that order and with no spaces.
        assertTrue(body, body.contains("\"address\":{\"state\":\"CA\",\"country\":\"us\"}"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theAccountIsAskedForWhenThePicturesFileIsGone() throws Exception {
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        UserSignupDetailsFragment details = (UserSignupDetailsFragment) details(screen);
        View step = details.getView();
        // the picture was saved to the cache as the step does, and the cache was cleared before the network came back
        screen.siSuViewModel.setCallbackUri(android.net.Uri.parse(new java.io.File(screen.getCacheDir(), "camera_1.jpg").toString()));
        ((CustomTextInputFieldWithError) step.findViewById(R.id.country_input)).setText("Ann");
        ((CustomTextInputFieldWithError) step.findViewById(R.id.region_input)).setText("Lee");
        details.onItemSelected("CA", "California");
        ((android.widget.CompoundButton) step.findViewById(R.id.vintage_checkbox)).setChecked(true);
        // The callback URI points to a cache path this test never writes, and the loop below
        // passes only if the users POST is still sent.
        step.findViewById(R.id.price_input).findViewById(R.id.btn_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobTestApp.runQueued(RuntimeEnvironment.getApplication(), "CreateUserWorker");

        RecordedRequest sent;
        do {
            sent = server.takeRequest(2, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no account asked for", sent);
        } while (!(sent.getMethod() + " " + sent.getPath()).equals("POST /v/9.0.0/users"));
    }

    @Test
    @Config(qualifiers = "night")
    public void atNightTheCountryTheErrorLinesAndTheLabelsRead() throws Exception {
        // The night qualifier makes the activity load its night resources.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        View step = details(screen).getView();
        // Pressing the button with every field empty makes the step show its error lines.
        step.findViewById(R.id.price_input).findViewById(R.id.btn_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TypedValue background = new TypedValue();
        // resolveRefs is true, so background.data holds the resolved colour rather than a
        // reference.
        screen.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        View country = step.findViewById(R.id.year_input);
        // The field's fill is composited over the window background before the check, so a
        // translucent fill is judged by the colour it actually shows; a ratio of at least 3 is
        // required, where black on white scores 21.
        int fill = ((GradientDrawable) country.findViewById(R.id.text_input_layout).getBackground()).getColor().getDefaultColor();
        int text = ((TextView) country.findViewById(R.id.edit_text_spinner)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(text, ColorUtils.compositeColors(fill, background.data)) >= 3);
        // The error line under country_input is the first-name error.
        TextView error = step.findViewById(R.id.country_input).findViewById(R.id.error_text);
        assertEquals("Please enter your first name.", error.getText().toString());
        assertTrue(ColorUtils.calculateContrast(error.getCurrentTextColor(), background.data) >= 3);
        // the field's label, raised above what is typed, on the field's filled box
        com.google.android.material.textfield.TextInputLayout name = step.findViewById(R.id.region_input).findViewById(R.id.text_input_layout);
        // The label is checked against the filled box composited over the window background, using
        // the hint colour's default state.
        int box = ColorUtils.compositeColors(name.getBoxBackgroundColor(), background.data);
        assertTrue(ColorUtils.calculateContrast(name.getHintTextColor().getDefaultColor(), box) >= 3);
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and idling the main looper each time (about 5 s),
     * until the tagged fragment has a view and is resumed; after the limit it asserts only that
     * the fragment exists, so a fragment that was found but never resumed is still returned.
     */
    private static Fragment await(SiSuActivity screen, String tag) throws InterruptedException {
        Fragment step = null;
        for (int i = 0; i < 500 && (step == null || step.getView() == null || !step.isResumed()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag + " not shown", step);
        return step;
    }
}
