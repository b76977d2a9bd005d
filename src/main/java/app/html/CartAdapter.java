package app.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import images.ImageUtils;
import tokenizer.Token;

/**
 * The state of reading HTML into a document's output: the inline tags in the order they opened,
 * the block tags under one root with the block now open, and whether a line break is pending or
 * whitespace is kept (inside pre). It carries over from one HTML node to the next until reset.
 */
public final class CartAdapter {

    public static final Set<String> INLINE_TAGS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "a", "abbr", "acronym", "b", "bdo", "big", "br", "button", "cite", "code", "del", "dfn", "em",
            "i", "img", "input", "ins", "kbd", "label", "map", "object", "q", "s", "samp", "script",
            "select", "small", "span", "strike", "strong", "sub", "sup", "textarea", "time", "tt", "u",
            "var")));

    public static final Set<String> VOID_TAGS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "area", "base", "br", "col", "embed", "hr", "img", "input", "keygen", "link", "meta", "param",
            "source", "track", "wbr")));

    public static final Set<String> BLOCK_TAGS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "address", "article", "aside", "blockquote", "canvas", "dd", "div", "dl", "dt", "fieldset",
            "figcaption", "figure", "footer", "form", "h1", "h2", "h3", "h4", "h5", "h6", "header",
            "hgroup", "hr", "li", "main", "nav", "noscript", "ol", "output", "p", "pre", "section",
            "table", "tfoot", "ul", "video")));

    public final ImageUtils emptyTagReplacement;
    public final EventRowMapper textAppender;

    public final List<HtmlTagImpl.InlineTag> inlineTags = new ArrayList<>(0);
    public HtmlTagImpl.BlockTag root = HtmlTagImpl.BlockTag.root();
    public HtmlTagImpl.BlockTag currentBlock = root;
    public boolean pendingNewline;
    public boolean insidePre;

    public CartAdapter(ImageUtils emptyTagReplacement, EventRowMapper textAppender) {
        this.emptyTagReplacement = emptyTagReplacement;
        this.textAppender = textAppender;
    }

    /** The start tag's attributes by name, in their order; empty when it has none. */
    public static Map<String, String> extractAttributes(Token.StartTag startTag) {
        if (startTag.attributes == null || startTag.attributes.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(new LinkedHashMap<>(startTag.attributes));
    }

    /** Drops all tags read so far and starts again from an empty root block. */
    public void reset() {
        inlineTags.clear();
        root = HtmlTagImpl.BlockTag.root();
        currentBlock = root;
        pendingNewline = false;
        insidePre = false;
    }
}
