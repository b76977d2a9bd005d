package app.html;

import java.util.Collection;

import markup.NodeVisitor;

/**
 * Styles the output range of one HTML tag.
 */
public abstract class TagHandler {

    public abstract void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag);

    public abstract Collection<String> supportedTags();

    /** Hands the block's closed children to their handlers, or their children on when none. */
    public static void visitChildren(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag.OpenTag block) {
        for (HtmlTag.OpenTag child : block.getChildren()) {
            if (!child.isClosed()) {
                continue;
            }
            TagHandler handler = renderer.tagHandler(child.name());
            if (handler != null) {
                handler.handle(visitor, renderer, child);
            } else {
                visitChildren(visitor, renderer, child);
            }
        }
    }
}
