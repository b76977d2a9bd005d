/*
 * Supplies the span set used for price text: the wrapped factory's spans, a typeface span with the
 * graphik_medium font, and an underline. The three are returned together as one array.
 */
package app.util2;

import android.text.style.UnderlineSpan;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.core.content.res.ResourcesCompat;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import js.SpanProviderBase;

public final class PriceSpanProvider extends SpanProviderBase {
    public final SpanFactory source;

    @Override
    public Object getSpans(MarkwonConfiguration context, RenderProps state) {
        // The font is looked up through ResourcesCompat on every call, and a new span is built
        // each time.
        SpannableTextView.CustomTypefaceSpan typefaceSpan = new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium));
        return new Object[]{source.getSpans(context, state), typefaceSpan, new UnderlineSpan()};
    }

    public PriceSpanProvider(SpanFactory spanProvider) {
        super(1);
        this.source = spanProvider;
    }
}
