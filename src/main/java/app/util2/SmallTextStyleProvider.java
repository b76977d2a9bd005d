/*
 * Markwon HTML tag handler for the small tag. It styles the tag's content with the graphik_regular
 * font at the small_text_size dimension through a CustomTypefaceSpan.
 */
package app.util2;

import android.content.Context;
import android.graphics.Typeface;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.Collection;
import java.util.Collections;

public final class SmallTextStyleProvider extends io.noties.markwon.html.tag.SimpleTagHandler {

    public Context context;

    public SmallTextStyleProvider(CoreApplication context) {
        this.context = context;
    }

    @Override
    public final Collection<String> supportedTags() {
        return Collections.singleton("small");
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration documentState, io.noties.markwon.RenderProps nodeState, io.noties.markwon.html.HtmlTag styleValue) {
        // Any other tag name gets null, so no span is applied.
        if ("small".equals(styleValue.name())) {
            Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.graphik_regular);

            // getDimension converts the resource to pixels for the current screen density.
            Float sizePx = context.getResources().getDimension(R.dimen.small_text_size);

            return new SpannableTextView.CustomTypefaceSpan(typeface, sizePx);
        }

        return null;
    }
}
