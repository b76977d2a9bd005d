package app.html;

import markup.NodeVisitor;
import markup.SpannableTextBuilder;

/**
 * Styles the tags that the HTML in a document left in the render state, once the document was
 * visited, and clears that state.
 */
public abstract class HtmlRenderer {

    public abstract void render(NodeVisitor visitor, CartAdapter renderState);

    /** The handler for a tag name, or null. */
    public abstract TagHandler tagHandler(String tagName);

    public static void appendQuietly(SpannableTextBuilder out, char c) {
        out.append(c);
    }
}
