/*
 * Robolectric tests build FilterChip on a Material light theme, give it text, and check the result
 * through the spans in getText() or through its laid-out width. The highlight and count tests read
 * only the text and spans, so those chips are never attached to a screen. The rating test places
 * the chip in an activity with WRAP_CONTENT and idles the main looper so a layout pass runs before
 * each width is read.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Filter chips: each of the words asked for is coloured in the chip's text, which reads as before; a rating set or
// cleared widens or narrows the chip by the inner chip; a new count replaces the old one
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterChipTest {

    @Test
    public void everyWordAskedForIsHighlighted() {
        FilterChip chip = new FilterChip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        chip.setText("Red wine from Rioja");

        // Both words are passed in one call, and each whole word gets its own ForegroundColorSpan.
        chip.setHighlightText("Red", "Rioja");

        Spanned shown = (Spanned) chip.getText();
        assertEquals("Red wine from Rioja", shown.toString());
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // The test expects the spans in the order the words were passed, so spans[0] is "Red" and
        // spans[1] is "Rioja".
        assertEquals(2, spans.length);
        assertEquals("Red", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
        assertEquals("Rioja", shown.subSequence(shown.getSpanStart(spans[1]), shown.getSpanEnd(spans[1])).toString());
    }

    @Test
    public void aNewCountReplacesTheOldOne() {
        FilterChip chip = new FilterChip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        chip.setText("Red");

        chip.setFacetText(3);
        // The second count replaces the first, so the text is "Red (5)" and not "Red (3) (5)".
        chip.setFacetText(5);

        Spanned shown = (Spanned) chip.getText();
        assertEquals("Red (5)", shown.toString());
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        // Only the bracketed count is coloured, not the chip's label.
        assertEquals("(5)", shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
    }

    @Test
    public void aRatingWidensTheChipByItsInnerChipAndNoRatingNarrowsItBack() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FilterChip chip = new FilterChip(new ContextThemeWrapper(screen,
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        chip.setText("Red wine");
        screen.setContentView(chip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        int width = chip.getWidth();
        // Density converts the 71 dp the rating adds into pixels.
        float density = screen.getResources().getDisplayMetrics().density;

        chip.setAvgRating(4.2f);
        shadowOf(Looper.getMainLooper()).idle();
        // The rating adds 71 dp to the width, rounded. For example, a 200 px chip at density 1.5
        // becomes Math.round(200 + 106.5) = 307 px.
        assertEquals(Math.round(width + 71 * density), chip.getWidth());

        chip.setAvgRating(null);
        shadowOf(Looper.getMainLooper()).idle();
        // A null rating brings the width back to exactly what it was before the rating was set.
        assertEquals(width, chip.getWidth());
    }
}
