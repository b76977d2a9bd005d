/*
 * Keeps the caller's full text in fullText. On the next draw after a change of text, size or line
 * limit, it rebuilds the shown text as the lines that fit plus an ellipsized last line. The
 * programmaticChange flag marks the view's own setText calls, so onTextChanged does not take the
 * shortened text as new full text.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that ends text running past its maximum number of lines with an ellipsis on the last
 * shown line, which a plain TextView does not do reliably for more than one line.
 */
public class EllipsizingTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";

    private CharSequence fullText;
    private boolean programmaticChange;
    /**
     * Set by any change that can move line breaks, and cleared by onDraw before the rebuild.
     */
    private boolean stale;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!programmaticChange) {
            fullText = text;
            stale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stale = true;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        stale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stale) {
            stale = false;
            resetText();
        }
        super.onDraw(canvas);
    }

    private void resetText() {
        int maxLines = getMaxLines();
        // Restores the full text first, so line breaks are measured on it and not on an earlier
        // shortened version.
        if (fullText != null && !TextUtils.equals(getText(), fullText)) {
            programmaticChange = true;
            try {
                setText(fullText);
            } finally {
                programmaticChange = false;
            }
            // Without a layout the lines cannot be counted, so the view stays marked stale for the
            // next draw.
            if (getLayout() == null) {
                stale = true;
                return;
            }
        }
        Layout layout = getLayout();
        // A limit of zero or less, or MAX_VALUE, means no limit applies, and text that already
        // fits needs no change.
        if (fullText == null || layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE
                || layout.getLineCount() <= maxLines) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        // Example: with maxLines 3, everything from the start of the third line onward is squeezed
        // into one line's width, with newlines turned into spaces, and appended after the first
        // two lines.
        int lastLineStart = layout.getLineStart(maxLines - 1);
        CharSequence lastLine = fullText.subSequence(lastLineStart, fullText.length());
        CharSequence shortened = TextUtils.ellipsize(TextUtils.concat(lastLine.toString().replace('\n', ' ')), getPaint(), width, TextUtils.TruncateAt.END);
        // When not even the ellipsis fits the width, ellipsize returns an empty string, so a bare
        // ellipsis is used instead.
        if (shortened.length() == 0) {
            shortened = ELLIPSIS;
        }
        programmaticChange = true;
        try {
            setText(TextUtils.concat(fullText.subSequence(0, lastLineStart), shortened));
        } finally {
            programmaticChange = false;
        }
    }
}
