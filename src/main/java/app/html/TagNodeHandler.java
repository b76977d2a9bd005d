package app.html;

import app.markdown.node.IndentedCodeBlock;
import app.markdown.node.Node;
import markup.MarkdownVisitor;

/**
 * <p>Implementation of the {@link MarkdownVisitor.NodeHandler} to extend
 * the rendering mechanism of {@link IndentedCodeBlock} nodes.</p>
 *
 * @see IndentedCodeBlock
 * @see MarkdownVisitor.NodeHandler
 */
public final class TagNodeHandler implements MarkdownVisitor.NodeHandler {

    public final HtmlSpanner spanner;

    public TagNodeHandler(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    @Override
    public void handle(MarkdownVisitor visitor, Node node) {
        final IndentedCodeBlock literal = (IndentedCodeBlock) node;
        HtmlSpanner.renderTokens(spanner, visitor, literal.literal);
    }

}
