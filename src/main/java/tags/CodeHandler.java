package tags;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

import android.text.style.TypefaceSpan;

/**
 * Sets the text of code, tt, kbd and samp in a monospace face.
 */
public final class CodeHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitor.builder.setSpan(new TypefaceSpan("monospace"), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("code", "tt", "kbd", "samp");
    }
}
