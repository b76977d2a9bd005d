/*
 * Builds an OfferCountdownTimer over plain TextViews and calls onTick and onFinish directly, so no
 * real countdown runs. Each tick's milliseconds left are checked against the three number fields
 * and their unit labels.
 */
package app.reviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The wine page's offer countdown; MyApplication is not in the build yet, so the framework's Application hosts it
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferCountdownTimerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TextView largest = new TextView(app), middle = new TextView(app), small = new TextView(app);
    private final TextView largestUnit = new TextView(app), middleUnit = new TextView(app), smallUnit = new TextView(app);
    private final View container = new View(app);
    /**
     * The first argument is 0L; the tests call the callbacks themselves.
     */
    private final OfferCountdownTimer timer =
            new OfferCountdownTimer(0L, largest, middle, small, largestUnit, middleUnit, smallUnit, container);

    /**
     * Joins the three numbers into one string so a failure shows the whole reading; the units are
     * compared with resource strings.
     */
    private void assertShown(String big, String mid, String little, int bigUnit, int midUnit, int littleUnit) {
        assertEquals(big + " " + mid + " " + little, largest.getText() + " " + middle.getText() + " " + small.getText());
        assertEquals(app.getString(bigUnit), largestUnit.getText().toString());
        assertEquals(app.getString(midUnit), middleUnit.getText().toString());
        assertEquals(app.getString(littleUnit), smallUnit.getText().toString());
    }

    @Test
    public void underADayShowsHoursMinutesSecondsAndFromADayDaysHoursMinutes() {
        // 3,725,000 ms is 1 h 2 min 5 s, shown zero-padded with singular units.
        timer.onTick(3_725_000L);
        assertShown("01", "02", "05", R.string.wine_page_offer_expiry_time_unit_hour,
                R.string.wine_page_offer_expiry_time_unit_min, R.string.wine_page_offer_expiry_time_unit_sec);
        // 7,200,000 ms, two hours, switches the hour label to its plural.
        timer.onTick(7_200_000L);
        assertEquals(app.getString(R.string.wine_page_offer_expiry_time_unit_hours), largestUnit.getText().toString());

        // 90,061,000 ms is 1 d 1 h 1 min 1 s; from a day on, the seconds drop out.
        timer.onTick(90_061_000L);
        assertShown("01", "01", "01", R.string.wine_page_offer_expiry_time_unit_day,
                R.string.wine_page_offer_expiry_time_unit_hour, R.string.wine_page_offer_expiry_time_unit_min);
        // At 120 days the day count is not cut to two digits, and zero hours and minutes keep
        // singular labels.
        timer.onTick(120L * 86_400_000L);
        assertShown("120", "00", "00", R.string.wine_page_offer_expiry_time_unit_days,
                R.string.wine_page_offer_expiry_time_unit_hour, R.string.wine_page_offer_expiry_time_unit_min);
    }

    @Test
    public void anExpiredOfferHidesTheCountdown() {
        // The container becomes GONE, not INVISIBLE, so the countdown frees its space.
        timer.onFinish();
        assertEquals(View.GONE, container.getVisibility());
    }
}
