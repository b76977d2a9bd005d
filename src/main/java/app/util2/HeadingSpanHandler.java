/*
 * Builds the span for a rendered Markdown heading. The heading level from the render props picks a
 * text size from dimension resources, and that size is paired with the app's bundled font in a
 * single custom typeface span.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Typeface;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import io.noties.markwon.RenderProps;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import androidx.core.content.res.ResourcesCompat;

public final class HeadingSpanHandler implements SpanFactory {
    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        // Throws when the props carry no heading level, because the null Integer gets unboxed.
        int intValue = ((Integer) CoreProps.HEADING_LEVEL.get(props)).intValue();
        Typeface typeface = ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik);
        Markwon engine = MarkdownRenderer.markdownRenderer;
        Resources resources = CoreApplication.instance.getResources();
        // Levels 1 and 3 to 6 have their own sizes. Level 2 and any other value, such as 0 or 7,
        // use the heading_2 size.
        Float dimension = (intValue == 1 ? resources.getDimension(R.dimen.heading_1) : intValue == 3 ? resources.getDimension(R.dimen.heading_3) : intValue == 4 ? resources.getDimension(R.dimen.heading_4) : intValue == 5 ? resources.getDimension(R.dimen.heading_5) : intValue == 6 ? resources.getDimension(R.dimen.heading_6) : resources.getDimension(R.dimen.heading_2));
        return new Object[]{new SpannableTextView.CustomTypefaceSpan(typeface, dimension)};
    }
}
