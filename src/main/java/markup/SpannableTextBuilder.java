package markup;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * The styled text a markdown visitor writes: text is appended, and spans are set over ranges of
 * what was written.
 */
public final class SpannableTextBuilder extends SpannableStringBuilder {

    public SpannableTextBuilder appendText(CharSequence text) {
        append(text);
        return this;
    }

    /** Sets the span over start to end; an empty or reversed range sets nothing. */
    public void setSpan(Object span, int start, int end) {
        if (start < end && end <= length()) {
            setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
