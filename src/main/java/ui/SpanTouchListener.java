/*
 * Routes touches on a TextView to SpanClickable spans, keeping the layout, offsets and pressed
 * span in a shared SpanTouchState. A press on a span selects and redraws it, and the later release
 * fires its onClick and clears the selection. Touches outside the text clear any selection and are
 * left unhandled.
 */
package ui;

import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class SpanTouchListener implements View.OnTouchListener {
    public final SpanTouchState helper;

    public SpanTouchListener(SpanTouchState helper){
        this.helper = helper;
    }
    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        boolean ret = false;

        // The widget must be a TextView; without a layout nothing can be hit-tested, so the touch
        // is not handled.
        Layout layout = ((TextView) widget).getLayout();
        if (layout == null){
            return false;
        }

        helper.layout = layout;
        // touchX and touchY hold the padding plus scroll offset, not the touch point. Subtracting
        // them maps view coordinates into layout coordinates: padding 16 and scroll 0 turn event x
        // 40 into layout x 24.
        helper.touchX = ((TextView) widget).getTotalPaddingLeft() + widget.getScrollX();
        helper.touchY = ((TextView) widget).getTotalPaddingTop() + widget.getScrollY();

        CharSequence spannableCharSequence = helper.layout.getText();
        Spanned buffer = spannableCharSequence instanceof Spanned ? (Spanned) spannableCharSequence : null;

        if (buffer != null) {
            // Masking drops the pointer index bits, leaving only the action code.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            int x = (int) (event.getX() - helper.touchX);
            int y = (int) (event.getY() - helper.touchY);

            // Ignore out of bounds events
            if (x < 0 || x >= helper.layout.getWidth() || y < 0 || y >= helper.layout.getHeight()){
                helper.clearSelection();
                return false;
            }


            int line = helper.layout.getLineForVertical(y);

            // Ignore touches left or right of the line's text
            if (x < helper.layout.getLineLeft(line) || x > helper.layout.getLineRight(line)) {
                helper.clearSelection();
                return false;
            }

            if (action == MotionEvent.ACTION_DOWN) {
                // Only the first SpanClickable at the touched character is pressed, and returning
                // true consumes the down event.
                int off = helper.layout.getOffsetForHorizontal(line, x);

                SpanClickable[] links = buffer.getSpans(off, off, SpanClickable.class);
                if (links.length > 0) {
                    ret = true;

                    // Highlight the new span
                    SpanClickable pressedSpan = links[0];
                    pressedSpan.setSelected(true);
                    helper.pressedSpan = pressedSpan;
                    helper.invalidateSpan();
                }
            } else if (action == (MotionEvent.ACTION_UP) && helper.pressedSpan != null) {
                ret = true;

                helper.pressedSpan.onClick(helper.view);
                helper.clearSelection();
            }
        }

        return ret;
    }
}
