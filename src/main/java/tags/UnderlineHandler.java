/*
 * Underlines the text of u and ins by setting one underline span over the tag's range, from start
 * to end, without visiting the children itself.
 */
package tags;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

import android.text.style.UnderlineSpan;

/**
 * Underlines the text of u and ins.
 */
public final class UnderlineHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitor.builder.setSpan(new UnderlineSpan(), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("u", "ins");
    }
}
