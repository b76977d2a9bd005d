package app.html;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A tag read from HTML, spanning the output from start to end; end is -1 while it is open.
 */
public abstract class HtmlTagImpl implements HtmlTag {
    public final String name;
    public final int start;
    public final Map<String, String> attributes;
    public int end = -1;

    HtmlTagImpl(String name, int start, Map<String, String> attributes) {
        this.name = name;
        this.start = start;
        this.attributes = attributes;
    }

    @Override
    public int start() {
        return start;
    }

    @Override
    public int end() {
        return end;
    }

    @Override
    public boolean isClosed() {
        return end > -1;
    }

    /** A closed tag with nothing between its start and end. */
    @Override
    public boolean isSelfClosing() {
        return start == end;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** A tag inside text; it has no parent. */
    public static final class InlineTag extends HtmlTagImpl {

        public InlineTag(String name, int start, Map<String, String> attributes) {
            super(name, start, attributes);
        }

        @Override
        public OpenTag getParent() {
            return null;
        }
    }

    /** A block tag; blocks nest, and the root block (no name, no parent) holds the others. */
    public static final class BlockTag extends HtmlTagImpl implements OpenTag {
        public final BlockTag parent;
        public List<OpenTag> children;

        public BlockTag(String name, int start, Map<String, String> attributes, BlockTag parent) {
            super(name, start, attributes);
            this.parent = parent;
        }

        public static BlockTag root() {
            return new BlockTag("", 0, Collections.<String, String>emptyMap(), null);
        }

        /** Closes this block and its open children at the given end. */
        public void closeAt(int end) {
            if (!isClosed()) {
                this.end = end;
                if (children != null) {
                    for (OpenTag child : children) {
                        ((BlockTag) child).closeAt(end);
                    }
                }
            }
        }

        @Override
        public OpenTag getParent() {
            return parent;
        }

        @Override
        public List<OpenTag> getChildren() {
            return children == null ? Collections.<OpenTag>emptyList() : Collections.unmodifiableList(children);
        }

        @Override
        public BlockTag getStyleContext() {
            return this;
        }
    }
}
