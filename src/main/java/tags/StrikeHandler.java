/*
 * Draws a line through the text of s, del and strike by setting one strikethrough span over the
 * tag's range; this method does not visit the children itself.
 */
package tags;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

import android.text.style.StrikethroughSpan;

/**
 * Strikes through the text of s, del and strike.
 */
public final class StrikeHandler extends TagHandler {

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitor.builder.setSpan(new StrikethroughSpan(), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("s", "del", "strike");
    }
}
