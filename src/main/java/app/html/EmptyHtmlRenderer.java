package app.html;

import markup.NodeVisitor;

/**
 * The renderer when no tag handler was added: the tags are dropped unstyled.
 */
public final class EmptyHtmlRenderer extends HtmlRenderer {

    @Override
    public void render(NodeVisitor visitor, CartAdapter renderState) {
        renderState.reset();
    }

    @Override
    public TagHandler tagHandler(String tagName) {
        return null;
    }
}
