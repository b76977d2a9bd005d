package markup;

import app.markdown.node.Node;

/**
 * Visits a markdown document's nodes; a node whose class has a handler is handed to it.
 */
public interface MarkdownVisitor extends render.NodeVisitor {

    /** Renders one kind of node into the visitor's output. */
    interface NodeHandler {
        void handle(MarkdownVisitor visitor, Node node);
    }
}
