/*
 * Clickable span base whose SpanClickable selection flag drives drawing. updateDrawState colors
 * the text and fills the background with highlightColor while the span is selected. Subclasses
 * provide onClick.
 */
package ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span category.
 */
public abstract class ToggleSpan extends ClickableSpan implements SpanClickable {
    public boolean selected;
    public final boolean underlined;
    public final boolean useCustomColor;
    public final int lowlightColor;
    public final int highlightColor;

    /**
     * Fixes useCustomColor to true and underlined to false, so the text is drawn in lowlightColor
     * and no underline is forced.
     */
    public ToggleSpan(int highlightColor, int lowlightColor) {
        this.lowlightColor = lowlightColor;
        this.highlightColor = highlightColor;
        this.useCustomColor = true;
        this.underlined = false;
    }

    @Override
    public final boolean isSelected(){
        return selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Applies the text color, the selection background and the underline.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        // set text color
        if (useCustomColor) {
            ds.setColor(lowlightColor);
        }
        else {
            ds.setColor(ds.linkColor);
        }


        if (selected){
            ds.bgColor = highlightColor;
        }
        else{
            // Setting 0 gives a deselected span a transparent background instead of keeping the
            // highlight.
            ds.bgColor = 0;
        }

        // set text underline
        if (underlined) {
            ds.setUnderlineText(true);
        }
    }
}
