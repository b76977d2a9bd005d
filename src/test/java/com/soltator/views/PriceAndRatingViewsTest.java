/*
 * Tests for the TextUtils price formatters, called with an explicit currency and locale, and for
 * WineRating taps. stars() builds a themed rating from an empty attribute set and lays it out at
 * exactly 500×50 px, so each star covers a 100 px fifth of the width. tap() sends a down and an up
 * event with the same timestamp at mid-height, which makes it a quick tap on the given x.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ContextThemeWrapper;

import java.util.Currency;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Views: how prices are shown on wine cards and offers, and how a tap on the stars becomes a rating
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriceAndRatingViewsTest {

    private static final Currency USD = Currency.getInstance("USD");

    @Test
    public void averagePriceDropsZeroCentsAndShowsNothingForNoPrice() {
        // Whole amounts drop their zero cents ("$12"), while fractional ones keep two decimals
        // ("$12.50").
        assertEquals("$12", TextUtils.avgPriceFormatter(12.0, USD, Locale.US));
        assertEquals("$12.50", TextUtils.avgPriceFormatter(12.5, USD, Locale.US));
        // A zero price gives an empty string unless the fourth argument is true; a negative price
        // gives an empty string even then.
        assertEquals("", TextUtils.avgPriceFormatter(0, USD, Locale.US));
        assertEquals("$0", TextUtils.avgPriceFormatter(0, USD, Locale.US, true));
        assertEquals("", TextUtils.avgPriceFormatter(-3, USD, Locale.US, true));
    }

    @Test
    public void aPriceWithThreeDecimalsKeepsThem() {
        Currency dinar = Currency.getInstance("TND");
        Locale tunisia = new Locale("fr", "TN");
        // The French locale separates the amount and the currency with a non-breaking space, which
        // is replaced so the string can be compared. The dinar keeps all three decimals.
        assertEquals("12,005 DT", TextUtils.avgPriceFormatter(12.005, dinar, tunisia).replace('\u00a0', ' '));
        assertEquals("12,005 DT", TextUtils.avgPriceFormatterWithZeroes(12.005, dinar, tunisia).replace('\u00a0', ' '));
    }

    @Test
    public void exactPriceKeepsCentsOnlyForTheListedCurrencies() {
        assertEquals("$12.00", TextUtils.avgPriceFormatterWithZeroes(12.0, USD, Locale.US));
        assertEquals("$0.00", TextUtils.avgPriceFormatterWithZeroes(0, USD, Locale.US));
        // The Swedish krona is not among the currencies that keep cents, so 12.0 is shown as "12
        // kr" even by the with-zeroes formatter.
        assertEquals("12 kr", TextUtils.avgPriceFormatterWithZeroes(12.0, Currency.getInstance("SEK"), new Locale("sv", "SE")).replace('\u00a0', ' '));
    }

    private static WineRating stars() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        WineRating rating = new WineRating(themed, Robolectric.buildAttributeSet().build());
        rating.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rating.layout(0, 0, 500, 50);
        return rating;
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 25, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 25, 0));
    }

    @Test
    public void aQuickTapRatesTheWholeStarOfTheTouchedFifth() {
        WineRating rating = stars();
        // x = 250 falls in the third 100 px fifth (200–300), so the rating is 3; x = 30 falls in
        // the first fifth, so it is 1.
        tap(rating, 250);
        assertEquals(3f, rating.getRating(), 0f);
        tap(rating, 30);
        assertEquals(1f, rating.getRating(), 0f);
    }

    @Test
    public void aQuickTapOnTheRightEdgeRatesFiveStars() {
        WineRating rating = stars();
        // The right edge, x = 500, gives 5 stars, not a sixth.
        tap(rating, 500);
        assertEquals(5f, rating.getRating(), 0f);
    }

    @Test
    public void aDisabledRatingIgnoresTaps() {
        WineRating rating = stars();
        rating.setRating(2f);
        // Once the view is disabled, the tap at x = 450 leaves the earlier rating of 2.
        rating.setEnableView(false);
        tap(rating, 450);
        assertEquals(2f, rating.getRating(), 0f);
    }
}
