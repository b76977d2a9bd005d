package app.html;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import markup.NodeVisitor;

/**
 * Hands each closed tag to the handler added for its name; a block with no handler has its
 * children handed on instead. Tags that were never closed are not styled.
 */
public final class HtmlRendererImpl extends HtmlRenderer {
    public final Map<String, TagHandler> handlers;

    public HtmlRendererImpl(Map<String, TagHandler> handlers) {
        this.handlers = handlers;
    }

    @Override
    public void render(NodeVisitor visitor, CartAdapter renderState) {
        for (Object o : renderState.inlineTags) {
            HtmlTagImpl.InlineTag tag = (HtmlTagImpl.InlineTag) o;
            if (!tag.isClosed()) {
                continue;
            }
            TagHandler handler = tagHandler(tag.name);
            if (handler != null) {
                handler.handle(visitor, this, tag);
            }
        }
        TagHandler.visitChildren(visitor, this, renderState.root);
        renderState.reset();
    }

    @Override
    public TagHandler tagHandler(String tagName) {
        return handlers.get(tagName);
    }

    /** Collects the handlers by the tag names each supports; it builds one renderer only. */
    public static final class Builder {
        public final Map<String, TagHandler> handlers = new HashMap<>(2);
        public boolean built;

        public void addHandler(TagHandler handler) {
            Collection<String> tags = handler.supportedTags();
            for (String tag : tags) {
                handlers.put(tag, handler);
            }
        }
    }
}
