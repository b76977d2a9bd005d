package com.soltator.views;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Filter chips: each of the words asked for is coloured in the chip's text, which reads as before
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterChipTest {

    @Test
    public void everyWordAskedForIsHighlighted() {
        FilterChip chip = new FilterChip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light), null);
        chip.setText("Red wine from Rioja");

        chip.setHighlightText("Red", "Rioja");

        Spanned shown = (Spanned) chip.getText();
        assertEquals("Red wine from Rioja", shown.toString());
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals("Red", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
        assertEquals("Rioja", shown.subSequence(shown.getSpanStart(spans[1]), shown.getSpanEnd(spans[1])).toString());
    }
}
