package tags;

import android.text.style.QuoteSpan;

import java.util.Collection;
import java.util.Collections;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Marks the text of a blockquote as a quote, after the blocks inside it were styled.
 */
public final class BlockquoteHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitChildren(visitor, renderer, (HtmlTag.OpenTag) tag);
        visitor.builder.setSpan(new QuoteSpan(), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("blockquote");
    }
}
