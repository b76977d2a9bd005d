/*
 * Styles h1 to h6 headings. The children are visited first so that spans inside the heading are
 * set before it. The whole range then gets a relative size chosen by the heading's level, and
 * bold.
 */
package tags;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Sets the text of h1 to h6 in bold, at the relative sizes browsers use by default.
 */
public final class HeadingHandler extends TagHandler {
    static final float[] SIZES = {2.0f, 1.5f, 1.17f, 1.0f, 0.83f, 0.67f};

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitChildren(visitor, renderer, (HtmlTag.OpenTag) tag);
        // The digit after 'h' gives the index: h1 gives 0 and size 2.0, and h6 gives 5 and size
        // 0.67. For the names supportedTags lists, the index stays inside SIZES.
        int level = tag.name().charAt(1) - '1';
        visitor.builder.setSpan(new RelativeSizeSpan(SIZES[level]), tag.start(), tag.end());
        visitor.builder.setSpan(new StyleSpan(Typeface.BOLD), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("h1", "h2", "h3", "h4", "h5", "h6");
    }
}
