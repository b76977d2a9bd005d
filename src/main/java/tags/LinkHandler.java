package tags;

import android.text.style.URLSpan;

import java.util.Collection;
import java.util.Collections;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Makes the text of an a tag a link to its href; an a without an href stays plain.
 */
public final class LinkHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        String href = tag.getAttributes().get("href");
        if (href != null && href.length() > 0) {
            visitor.builder.setSpan(new URLSpan(href), tag.start(), tag.end());
        }
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("a");
    }
}
