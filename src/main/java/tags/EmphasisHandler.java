package tags;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Sets the text of b and strong in bold, and of i, em, cite and dfn in italics.
 */
public final class EmphasisHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        String name = tag.name();
        int style = "b".equals(name) || "strong".equals(name) ? Typeface.BOLD : Typeface.ITALIC;
        visitor.builder.setSpan(new StyleSpan(style), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("b", "strong", "i", "em", "cite", "dfn");
    }
}
