/*
 * A span factory that returns null, so the matched Markdown node gets no added spans.
 */
package app.util2;

import io.noties.markwon.RenderProps;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.SpanFactory;

public final class NullResultHandler implements SpanFactory {
    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return null;
    }
}
