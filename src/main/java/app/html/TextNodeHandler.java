package app.html;

import app.markdown.node.Code;
import app.markdown.node.Node;
import markup.MarkdownVisitor;

/**
 * <p>Implementation of the {@link MarkdownVisitor.NodeHandler} to extend
 * the rendering mechanism of {@link Code} nodes.</p>
 *
 * @see Code
 * @see MarkdownVisitor.NodeHandler
 */
public final class TextNodeHandler implements MarkdownVisitor.NodeHandler {

    public final HtmlSpanner spanner;

    public TextNodeHandler(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    /**
     * Renders the HTML inside the node's literal into the visitor's output. A null literal adds
     * nothing.
     */
    @Override
    public void handle(MarkdownVisitor visitor, Node node) {
        final Code literal = (Code) node;
        HtmlSpanner.renderTokens(spanner, visitor, literal.literal);
    }

}
