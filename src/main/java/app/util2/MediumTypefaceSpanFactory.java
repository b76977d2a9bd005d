/*
 * Markwon span factory: on each call it asks resources for the graphik_medium font and wraps it in
 * a CustomTypefaceSpan, so matched nodes render in that typeface.
 */
package app.util2;

import android.graphics.Typeface;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class MediumTypefaceSpanFactory implements io.noties.markwon.SpanFactory {
    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration configuration, io.noties.markwon.RenderProps props) {
        Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium);
        return new SpannableTextView.CustomTypefaceSpan(typeface);
    }
}
