package com.soltator.views;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A clickable stretch of text that hands the click to its listener.
 */
public class ClickSpan extends ClickableSpan {

    public interface OnClickListener {
        void onClick(View view);
    }

    private final OnClickListener listener;
    private final Integer color;

    public ClickSpan(OnClickListener listener, Integer color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    /**
     * Draws the text without an underline, in the given colour, or in the text's own colour when
     * none is given.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (color != null) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }

    /**
     * Makes the first occurrence of clickableText in the view's text clickable; nothing changes
     * when the text does not contain it.
     */
    public static void clickify(TextView view, String clickableText, OnClickListener listener, Integer color) {
        CharSequence text = view.getText();
        String string = text.toString();
        int start = string.indexOf(clickableText);
        if (start == -1) {
            return;
        }
        int end = start + clickableText.length();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        spannable.setSpan(new ClickSpan(listener, color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        MovementMethod movementMethod = view.getMovementMethod();
        if (!(movementMethod instanceof LinkMovementMethod)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
