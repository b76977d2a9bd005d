/*
 * Wraps another span factory for Markdown images. It keeps the delegate's spans and, when the
 * image destination maps to a video address in the renderer's type cache, adds a link span to a
 * web video page that carries that address URL-encoded as a query parameter.
 */
package app.util2;

import android.text.style.URLSpan;
import android.util.Log;

import io.noties.markwon.RenderProps;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.SpanFactory;
import js.SpanProviderBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class LinkSpanProvider extends SpanProviderBase {
    public final SpanFactory delegate;

    public LinkSpanProvider(SpanFactory provider) {
        super(2);
        this.delegate = provider;
    }

    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        String str = (String) io.noties.markwon.image.ImageProps.DESTINATION.get(props);
        Markwon engine = MarkdownRenderer.markdownRenderer;
        String videoUrl = null;
        String tag = "u1";
        if (MarkdownRenderer.typeCache.containsKey(str)) {
            // Destinations absent from the cache, or mapped to null, get no link span.
            videoUrl = (String) MarkdownRenderer.typeCache.get(str);
        }
        URLSpan span = null;
        if (videoUrl != null) {
            try {
                span = new URLSpan("https://wineapp.example/video?url=" + URLEncoder.encode(videoUrl, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(tag, "UnsupportedEncodingException", e);
            }
        }
        // The array always has three slots. The last is null, and the middle one is null when no
        // video link applies.
        return new Object[]{this.delegate.getSpans(configuration, props), span, null};
    }
}
