/*
 * Every visit overload forwards to visitNode, so how a node renders depends only on the handler
 * map and not on which overload ran. Handlers are collected in a NodeVisitor.Builder and copied
 * into the visitor when it is built. A handler gets this visitor and the node, and writes into the
 * one SpannableTextBuilder that all handlers share. Nodes without a handler are walked through, so
 * their descendants still reach their own handlers.
 */
package markup;

import app.markdown.node.BlockQuote;
import app.markdown.node.BulletList;
import app.markdown.node.Code;
import app.markdown.node.Document;
import app.markdown.node.Emphasis;
import app.markdown.node.FencedCodeBlock;
import app.markdown.node.HardLineBreak;
import app.markdown.node.Heading;
import app.markdown.node.HtmlBlock;
import app.markdown.node.HtmlInline;
import app.markdown.node.Image;
import app.markdown.node.IndentedCodeBlock;
import app.markdown.node.LineBreak;
import app.markdown.node.Link;
import app.markdown.node.ListItem;
import app.markdown.node.OrderedList;
import app.markdown.node.Paragraph;
import app.markdown.node.SoftBreak;
import app.markdown.node.Text;
import app.markdown.node.ThematicBreak;
import app.markdown.node.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * Visits a document into its builder: each node goes to the handler registered for its class,
 * and a node with none has its children visited in order.
 */
public final class NodeVisitor implements MarkdownVisitor {
    public final SpannableTextBuilder builder;
    public final Map<Class<? extends Node>, NodeHandler> handlers;

    public NodeVisitor(Builder registered, SpannableTextBuilder builder) {
        // The map is copied, so a handler added to the Builder after this visitor is built never
        // reaches it.
        this.handlers = new HashMap<>(registered.handlers);
        this.builder = builder;
    }

    public void visitNode(Node node) {
        // Lookup uses the node's exact runtime class, so a handler registered for a supertype does
        // not match a subclass; for example, a handler on Node.class is never used for a Text
        // node.
        NodeHandler handler = handlers.get(node.getClass());
        if (handler != null) {
            handler.handle(this, node);
        } else {
            // For example, a Paragraph with no handler adds nothing of its own, but its Text
            // children still go to the Text handler if one is registered.
            visitChildren(node);
        }
    }

    public void visitChildren(Node parent) {
        Node node = parent.firstChild;
        while (node != null) {
            // a handler may unlink the node, so its sibling is read first
            Node next = node.next;
            // accept calls back into the matching visit overload and so into visitNode, so
            // recursion gets one level deeper for each level of the tree.
            node.accept(this);
            node = next;
        }
    }

    @Override
    public void visit(BlockQuote node) {
        visitNode(node);
    }

    @Override
    public void visit(BulletList node) {
        visitNode(node);
    }

    @Override
    public void visit(Code node) {
        visitNode(node);
    }

    @Override
    public void visit(Document node) {
        visitNode(node);
    }

    @Override
    public void visit(Emphasis node) {
        visitNode(node);
    }

    @Override
    public void visit(FencedCodeBlock node) {
        visitNode(node);
    }

    @Override
    public void visit(HardLineBreak node) {
        visitNode(node);
    }

    @Override
    public void visit(Heading node) {
        visitNode(node);
    }

    @Override
    public void visit(HtmlBlock node) {
        visitNode(node);
    }

    @Override
    public void visit(HtmlInline node) {
        visitNode(node);
    }

    @Override
    public void visit(Image node) {
        visitNode(node);
    }

    @Override
    public void visit(IndentedCodeBlock node) {
        visitNode(node);
    }

    @Override
    public void visit(LineBreak node) {
        visitNode(node);
    }

    @Override
    public void visit(Link node) {
        visitNode(node);
    }

    @Override
    public void visit(ListItem node) {
        visitNode(node);
    }

    @Override
    public void visit(OrderedList node) {
        visitNode(node);
    }

    @Override
    public void visit(Paragraph node) {
        visitNode(node);
    }

    @Override
    public void visit(SoftBreak node) {
        visitNode(node);
    }

    @Override
    public void visit(Text node) {
        visitNode(node);
    }

    @Override
    public void visit(ThematicBreak node) {
        visitNode(node);
    }

    /** Collects the node handlers the plugins register; a later handler for a class replaces an earlier one. */
    public static final class Builder {
        public final Map<Class<? extends Node>, NodeHandler> handlers = new HashMap<>();

        /**
         * The type given here is the exact key that visitNode matches node.getClass() against;
         * returning this lets registrations be chained.
         */
        public <N extends Node> Builder on(Class<N> type, NodeHandler handler) {
            handlers.put(type, handler);
            return this;
        }
    }
}
