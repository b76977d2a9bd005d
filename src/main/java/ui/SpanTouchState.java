/*
 * Shared touch state for SpanTouchListener: the TextView, the layout offset, the current layout
 * and the pressed span, with helpers to deselect and redraw.
 */
package ui;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

/**
 * Joins SpanClickables with TextView.
 */
public final class SpanTouchState {
    public final View view;
    public float touchX;
    public float touchY;

    public Layout layout;

    public SpanClickable pressedSpan;

    public SpanTouchState(TextView view){
        this.view = view;
        this.layout = null;
    }


    /**
     * Remove any selected spans.
     */
    public void clearSelection(){
        // A pressed span that already reports unselected is left in place, and nothing is redrawn.
        if (pressedSpan == null || !pressedSpan.isSelected()) {
            return;
        }

        pressedSpan.setSelected(false);
        pressedSpan = null;
        invalidateSpan();
    }

    /**
     * Invalidate the region of a span.
     */
    public void invalidateSpan(){
        // Redraws the whole layout area shifted by padding and scroll, not only the span. layout
        // must already have been set by the listener.
        view.invalidate((int) touchX, (int) touchY, (int) touchX + layout.getWidth(), (int) touchY + layout.getHeight());
    }
}
