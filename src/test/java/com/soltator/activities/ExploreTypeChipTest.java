/*
 * Tests for ExploreResultsActivity, each started from the intent that ExploreResultsLauncher
 * records on a bare AppCompatActivity with the red wine type set. setUp installs a dispatcher on
 * the mock server that logs the wine type ids of each explore request into explored and answers
 * with one red match; the grape test replaces it with its own. The first test checks the header's
 * colours, the chips' checked state, the request a chip tap sends, and the filter screen's
 * translucent theme. The second test types into the grape search field and counts its
 * FilterTextWatcher instances. The third taps the toolbar's navigation button and expects the
 * screen to be finishing.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.FilterCategory;
import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.util2.ExploreResultsLauncher;
import com.google.android.material.tabs.TabLayout;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.FilterTextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// Explore results for red wines: the header's wine type chips show the search's types, and ticking one more
// searches again for both; the filter screen lies over them, and its grape search filters once per key; the arrow in the
// bar closes the results, as Back does
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ExploreTypeChipTest {

    /**
     * Answers every HTTP request the screens make during a test, through the dispatcher set in
     * setUp or by the test itself.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry per explore request, holding the wine_type_ids[] values in request order joined by
     * commas, e.g. "1,3"; a copy-on-write list because MockWebServer calls the dispatcher on its
     * own threads while the test reads the list on the main thread.
     */
    private final List<String> explored = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        JobTestApp.firebase(app);
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only explore requests are logged and answered with a match; any other path gets
                // a 404 with an empty JSON object.
                if (request.getPath().startsWith("/v/9.0.0/vintages/_explore?")) {
                    // queryParameterValues returns every value of the repeated key in order, so
                    // ids 1 and 3 are logged as "1,3" and a lone red type as "1".
                    explored.add(String.join(",", request.getRequestUrl().queryParameterValues("wine_type_ids[]")));
                    return new MockResponse().setBody("{\"records_matched\":1,\"matches\":[{\"vintage\":{\"id\":42,\"year\":\"2019\",\"wine\":{\"id\":12,\"name\":\"Red One\",\"type_id\":1}}}]}");
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
    }

    @After
    public void tearDown() {
        // Resets the static provider after each test, so the next test does not reuse the instance
        // this one used.
        LocaleProvider.instance = null;
    }

    /**
     * The position counts the list's laid-out child views, not adapter items, so it matches the
     * chip's place only while the first chips are on screen.
     */
    private static boolean checked(RecyclerView chips, int position) {
        return ((CheckedTextView) chips.getChildAt(position).findViewById(soltator.web.app.R.id.text_view_wine_type)).isChecked();
    }

    /**
     * Runs the main looper, then sleeps 25 ms, ms / 25 times (1000 gives 40 rounds, 300 gives 12);
     * the sleeps let the server threads answer, and the next idle delivers those answers on the
     * main thread.
     */
    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void tickingATypeChipSearchesForTheTickedTypes() throws Exception {
        AppCompatActivity explore = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExploreResultsLauncher launcher = new ExploreResultsLauncher(explore);
        launcher.wineTypes = new ArrayList<>(Arrays.asList(WineType.RED));
        launcher.launch();
        // The launcher starts the results screen on the host, and the intent recorded there builds
        // the activity under test.
        Intent intent = shadowOf(explore).getNextStartedActivity();
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().visible().get();
        // Gives the first explore request time to be answered and its results drawn before
        // anything is checked.
        idle(1000);
        // one bar: the toolbar's title reads white on it, as the header's fades
        for (int i = 0; i < results.toolbar.getChildCount(); i++) {
            if (results.toolbar.getChildAt(i) instanceof TextView) {
                // The mask drops the alpha byte, so only the RGB part must be white, whatever its
                // transparency.
                assertEquals(0xFFFFFF, ((TextView) results.toolbar.getChildAt(i)).getCurrentTextColor() & 0xFFFFFF);
            }
        }
        // the filter tabs' titles (Country, Grape, ...) read on the screen's white
        TabLayout filters = results.findViewById(soltator.web.app.R.id.filter_buttons);
        // Guards the loop below, which would otherwise pass with no tabs at all.
        assertTrue(filters.getTabCount() > 0);
        for (int i = 0; i < filters.getTabCount(); i++) {
            int title = ((TextView) filters.getTabAt(i).view.findViewById(android.R.id.text1)).getCurrentTextColor();
            // calculateContrast gives a ratio from 1 to 21; each tab title must reach at least 3:1
            // against white.
            assertTrue(ColorUtils.calculateContrast(title, Color.WHITE) >= 3);
        }
        // glass_bright reads on smoke_backdrop (the friends badge's "+N" on its fill) and on a picked filter chip
        int blue = ContextCompat.getColor(results, soltator.web.app.R.color.glass_bright);
        assertTrue(ColorUtils.calculateContrast(blue, ContextCompat.getColor(results, soltator.web.app.R.color.smoke_backdrop)) >= 3);
        GradientDrawable picked = (GradientDrawable) ContextCompat.getDrawable(results, soltator.web.app.R.drawable.filter_chip_selected_background);
        // getColor returns a ColorStateList; its default colour stands for the picked chip's fill.
        assertTrue(ColorUtils.calculateContrast(blue, picked.getColor().getDefaultColor()) >= 3);
        RecyclerView chips = results.findViewById(soltator.web.app.R.id.recycler_view_wine_type);
        // Launched with red only: the first chip is checked and the second is not.
        assertTrue(checked(chips, 0));
        assertTrue(!checked(chips, 1));
        // Drops the request made at launch, so only what the chip tap sends is counted.
        explored.clear();

        chips.getChildAt(2).performClick();
        idle(1000);

        // Exactly one new explore request, carrying ids 1 and 3 in that order; a second request or
        // a missing id fails here.
        assertEquals(Arrays.asList("1,3"), explored);
        // the filter screen that a tab opens lies over the results, which stay started under it and search again with its picks
        Resources.Theme filterScreen = app.getResources().newTheme();
        // Applies the theme that the manifest declares for FilterSelectActivity to a fresh theme;
        // true lets its values override any already set.
        filterScreen.applyStyle(app.getPackageManager().getActivityInfo(new ComponentName(app, FilterSelectActivity.class), 0).getThemeResource(), true);
        // A translucent window keeps the activity below it visible, so the results screen is not
        // stopped while the filter screen is open.
        assertTrue(filterScreen.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
    }

    @Test
    public void typingInTheGrapeSearchLeavesOneWatcherOnItsField() throws Exception {
        // Stored locally so that grape id "1" in the server's facets can be matched to a named
        // grape.
        Grape pinot = new Grape();
        pinot.setId(1L);
        pinot.setName("Pinot Noir");
        DatabaseHelper.getGrapeDao2().insertOrReplace(pinot);
        // Every request, whatever its path, gets the same answer: no matches and a grape facet
        // with id 1 and a count of 5.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"records_matched\":1,\"matches\":[],\"facets\":{\"grape_ids\":{\"ids\":[\"1\"],\"results\":[5]}}}");
            }
        });
        AppCompatActivity explore = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExploreResultsLauncher launcher = new ExploreResultsLauncher(explore);
        launcher.wineTypes = new ArrayList<>(Arrays.asList(WineType.RED));
        // With a filter category set, the results screen starts the filter screen on its own,
        // which the next-started intent below picks up.
        launcher.openFilterType = FilterCategory.GRAPE;
        launcher.launch();
        ActivityController<ExploreResultsActivity> results = Robolectric.buildActivity(ExploreResultsActivity.class, shadowOf(explore).getNextStartedActivity()).setup().visible();
        idle(1000);
        ActivityController<FilterSelectActivity> screen = Robolectric.buildActivity(FilterSelectActivity.class, shadowOf(results.get()).getNextStartedActivity()).setup().visible();
        FilterSelectActivity filters = screen.get();
        idle(1000);
        EditText search = null;
        // Takes the last shown EditText among the touchable views; if none is shown, search stays
        // null and the typing below throws.
        for (View view : filters.getWindow().getDecorView().getTouchables()) {
            if (view instanceof EditText && view.isShown()) search = (EditText) view;
        }

        // Types "p", "i" and "n" one key at a time, idling 300 ms after each, so each key's
        // filtering runs before the next.
        for (char key : "pin".toCharArray()) {
            search.getText().append(key);
            idle(300);
        }

        int watchers = 0;
        // Counts only FilterTextWatcher instances; other watchers on the field do not count.
        for (TextWatcher watcher : shadowOf(search).getWatchers()) {
            if (watcher instanceof FilterTextWatcher) watchers++;
        }
        // the event bus outlives the test: both screens leave it
        screen.pause().stop().destroy();
        results.pause().stop().destroy();
        // Three keys must still leave exactly one FilterTextWatcher on the field.
        assertEquals(1, watchers);
    }

    @Test
    public void theUpArrowClosesTheResults() throws Exception {
        AppCompatActivity explore = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExploreResultsLauncher launcher = new ExploreResultsLauncher(explore);
        launcher.wineTypes = new ArrayList<>(Arrays.asList(WineType.RED));
        launcher.launch();
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, shadowOf(explore).getNextStartedActivity()).setup().visible().get();
        idle(1000);
        // a tap on the toolbar's arrow
        for (int i = 0; i < results.toolbar.getChildCount(); i++) {
            View child = results.toolbar.getChildAt(i);
            // The navigation button is the child whose content description equals the toolbar's
            // navigation description; a child without a description is skipped.
            if (child.getContentDescription() != null && child.getContentDescription().equals(results.toolbar.getNavigationContentDescription())) {
                child.performClick();
            }
        }
        // isFinishing turns true once finish has been called on the screen.
        assertTrue(results.isFinishing());
    }
}
