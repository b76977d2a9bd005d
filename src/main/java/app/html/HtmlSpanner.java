/*
 * Markup plugin that renders raw HTML found in IndentedCodeBlock and Code nodes into the visitor's
 * SpannableTextBuilder. configure registers the tag handlers, creates the shared CartAdapter
 * render state and freezes the builder into a renderer, so it must run before the node handlers
 * fire or render is called. renderTokens tokenizes the HTML and appends text to the output,
 * collapsing whitespace outside pre. It also records, in renderState, inline spans and a tree of
 * block tags with their start and end offsets. render then passes the visitor and that state to
 * the renderer.
 */
package app.html;

import markup.AbstractPlugin;
import markup.MarkdownVisitor;
import markup.NodeVisitor;
import markup.Registry;
import markup.SpannableTextBuilder;

import app.markdown.node.Code;
import app.markdown.node.IndentedCodeBlock;
import codes.FieldTypeCodes;
import images.ImageUtils;
import tags.BlockquoteHandler;
import tags.CodeHandler;
import tags.EmphasisHandler;
import tags.HeadingHandler;
import tags.ImageHandler;
import tags.ImageSizeParser;
import tags.LinkHandler;
import tags.ListHandler;
import tags.ScriptHandler;
import tags.StrikeHandler;
import tags.UnderlineHandler;
import tokenizer.CharacterReader;
import tokenizer.ParseErrorList;
import tokenizer.Token;
import tokenizer.Tokenizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class HtmlSpanner extends AbstractPlugin {

    /**
     * Collects tag handlers in configure; its built flag lets it be turned into a renderer only
     * once.
     */
    public final HtmlRendererImpl.Builder pluginBuilder;

    public HtmlRenderer renderer;

    /**
     * Shared render state: created in configure, filled by renderTokens and read by render. It
     * holds the inline span list, the current block, pendingNewline and insidePre.
     */
    public CartAdapter renderState;
    public ImageUtils styleSheet;

    @Override
    public void configure(Registry.Builder builder) {
        pluginBuilder.addHandler(new ImageHandler(new ImageSizeParser(new CssParserBase.CssStyleParser())));
        pluginBuilder.addHandler(new LinkHandler());
        pluginBuilder.addHandler(new BlockquoteHandler());
        pluginBuilder.addHandler(new UnderlineHandler());
        pluginBuilder.addHandler(new ScriptHandler(1));
        pluginBuilder.addHandler(new StrikeHandler());
        pluginBuilder.addHandler(new ListHandler());
        pluginBuilder.addHandler(new HeadingHandler());
        pluginBuilder.addHandler(new EmphasisHandler());
        pluginBuilder.addHandler(new ScriptHandler(0));
        pluginBuilder.addHandler(new CodeHandler());

        // A new state is made on each configure call, using the styleSheet created in the
        // constructor.
        renderState = new CartAdapter(styleSheet, new EventRowMapper.Default());

        // configure may complete only once per instance: a later call finds built set and throws
        // IllegalStateException.
        if (pluginBuilder.built) {
            throw new IllegalStateException("Builder has been already built");
        }
        pluginBuilder.built = true;
        // With no handlers an EmptyHtmlRenderer is used; otherwise the renderer gets an
        // unmodifiable view of the handler map.
        renderer = pluginBuilder.handlers.size() > 0
                ? new HtmlRendererImpl(Collections.unmodifiableMap(pluginBuilder.handlers))
                : new EmptyHtmlRenderer();
    }

    @Override
    public void registerHandlers(NodeVisitor.Builder tagHandlers) {
        // Both node types carry their HTML in a literal field, which these handlers pass to
        // renderTokens.
        tagHandlers.on(IndentedCodeBlock.class, new TagNodeHandler(this));
        tagHandlers.on(Code.class, new TextNodeHandler(this));
    }

    @Override
    public void render(NodeVisitor visitor) {
        // renderer is set only by configure, so rendering before configure fails fast here.
        if (renderer == null) {
            throw new IllegalStateException("Unexpected state, html-renderer is not defined");
        }
        renderer.render(visitor, renderState);
    }
    public HtmlSpanner() {
        styleSheet = new ImageUtils();
        pluginBuilder = new HtmlRendererImpl.Builder();
    }

    /**
     * A null html adds nothing. Output goes to the visitor's builder, so the visitor must be a
     * NodeVisitor. Tag bookkeeping goes into renderState, which configure must have created.
     */
    public static void renderTokens(HtmlSpanner htmlSpanner, MarkdownVisitor visitor, String html) {
        if (html == null) {
            return;
        }
        final CartAdapter renderState = htmlSpanner.renderState;
        final SpannableTextBuilder out = ((NodeVisitor) visitor).builder;

        // Each call gets a fresh tokenizer, but renderState is a field, so spans and blocks from
        // several nodes accumulate in one state.
        final Tokenizer scanner = new Tokenizer(new CharacterReader(html), new ParseErrorList());
        while (true) {
            // The tokenizer advances one state step at a time until it has something to emit.
            if (!scanner.emitPending) {
                scanner.state.read(scanner, scanner.reader);

            } else {
                final Token token;
                // Buffered character data is emitted before the pending token, from charsBuilder
                // or the cached charsString, reusing charPending. emitPending stays set, so the
                // pending token is taken on a later pass.
                if (scanner.charsBuilder.length() > 0) {
                    String text = scanner.charsBuilder.toString();
                    scanner.charsBuilder.delete(0, scanner.charsBuilder.length());
                    scanner.charsString = null;

                    token = scanner.charPending;
                    scanner.charPending.data = text;

                } else {
                    String cached = scanner.charsString;
                    if (cached != null) {
                        token = scanner.charPending;
                        scanner.charPending.data = cached;

                        scanner.charsString = null;

                    } else {
                        // Only once no character data is left is emitPending cleared and
                        // pendingToken taken.
                        scanner.emitPending = false;
                        token = scanner.pendingToken;
                    }
                }

                final int type = token.type;
                if (6 == type) { // termination
                    break;
                }

                // Going by the casts below, ordinal 1 is a start tag, 2 an end tag and 4 character
                // data; other ordinals are only reset.
                switch (FieldTypeCodes.ordinalOf(type)) {
                    case 1: {
                        final Token.StartTag startTag = (Token.StartTag) token;
                        final String tagName = startTag.tagName;
                        // Inline tags become InlineTag spans that start at the current output
                        // length. They go into a flat list rather than the block tree.
                        if (CartAdapter.INLINE_TAGS.contains(tagName)) {
                            HtmlTagImpl.InlineTag span = new HtmlTagImpl.InlineTag(tagName, out.length(), CartAdapter.extractAttributes(startTag));

                            if (renderState.pendingNewline) {
                                // make sure the output ends with a line break
                                final int length = out.length();
                                if (length > 0 && '\n' != out.charAt(length - 1)) {
                                    HtmlRenderer.appendQuietly(out, '\n');
                                }
                                renderState.pendingNewline = false;
                            }

                            // A void or self-closing inline tag is closed at once, after its
                            // ImageUtils content is appended; a span starting at 10 with one
                            // character of content ends at 11.
                            if (CartAdapter.VOID_TAGS.contains(tagName) || startTag.selfClosing) {
                                String content = ImageUtils.contentFor(span);
                                if (content != null && content.length() > 0) {
                                    // appendText may throw IOException, which is rethrown
                                    // unchecked; the other appendText calls below do the same.
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        out.appendText(content);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                                final int length = out.length();
                                if (!span.isClosed()) {
                                    span.end = length;
                                }
                            }

                            renderState.inlineTags.add(span);
                        } else {
                            // currentBlock is dereferenced without a check, so renderState must
                            // hold a current block here.
                            final HtmlTagImpl.BlockTag parent = renderState.currentBlock;
                            final String parentTagName = parent.name;
                            // Any non-inline start tag inside an open p ends that paragraph: p is
                            // closed at the current length, a newline is added and its parent
                            // becomes current.
                            if ("p".equals(parentTagName)) {
                                parent.closeAt(out.length());
                                HtmlRenderer.appendQuietly(out, '\n');
                                renderState.currentBlock = renderState.currentBlock.parent;
                            } else {
                                // A new li directly inside an open li closes the earlier item
                                // without a newline, so sibling items don't nest.
                                if ("li".equals(tagName) && "li".equals(parentTagName)) {
                                    parent.closeAt(out.length());
                                    renderState.currentBlock = renderState.currentBlock.parent;
                                }
                            }

                            // insidePre is overwritten by every block start tag, so a block nested
                            // inside pre turns whitespace preservation off.
                            if (CartAdapter.BLOCK_TAGS.contains(tagName)) {
                                // only pre blocks keep their whitespace
                                renderState.insidePre = "pre".equals(tagName);

                                final int length = out.length();
                                if (length > 0 && '\n' != out.charAt(length - 1)) {
                                    HtmlRenderer.appendQuietly(out, '\n');
                                }

                            } else if (renderState.pendingNewline) {
                                // Other non-inline tags only flush a pending newline.
                                final int length = out.length();
                                if (length > 0 && '\n' != out.charAt(length - 1)) {
                                    HtmlRenderer.appendQuietly(out, '\n');
                                }
                                renderState.pendingNewline = false;
                            }

                            // Read again because the p or li handling above may have moved
                            // currentBlock up.
                            final HtmlTagImpl.BlockTag currentParent = renderState.currentBlock;
                            final HtmlTagImpl.BlockTag child = new HtmlTagImpl.BlockTag(tagName, out.length(), CartAdapter.extractAttributes(startTag), currentParent);
                            final boolean isSelfClosing = CartAdapter.VOID_TAGS.contains(tagName) || startTag.selfClosing;

                            // A self-closing block receives its content and is closed immediately,
                            // and it never becomes current.
                            if (isSelfClosing) {
                                String content = ImageUtils.contentFor(child);
                                if (content != null && content.length() > 0) {
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        out.appendText(content);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                                child.closeAt(out.length());
                            }

                            // children is created lazily, so a block without children keeps null.
                            if (currentParent.children == null) {
                                currentParent.children = new ArrayList<>(2);
                            }
                            currentParent.children.add(child);

                            if (!isSelfClosing) {
                                // update current parent, if created tag is not self closing
                                renderState.currentBlock = child;
                            }
                        }

                        break;
                    }

                    case 2: {
                        final Token.EndTag endTag = (Token.EndTag) token;
                        final String tagName = endTag.tagName;
                        if (CartAdapter.INLINE_TAGS.contains(tagName)) {
                            HtmlTagImpl.InlineTag span = null;
                            // Searches from the newest span, so nested same-name tags close
                            // innermost first. A span is open while end is negative, and an end
                            // tag with no open match is ignored.
                            for (int i = renderState.inlineTags.size() - 1; i > -1; i--) {
                                HtmlTagImpl.InlineTag current = (HtmlTagImpl.InlineTag) renderState.inlineTags.get(i);
                                if (tagName.equals(current.name) && current.end < 0) {
                                    // no end yet
                                    span = current;
                                    break;
                                }
                            }

                            if (span != null) {
                                // A span closed with no text in between gets its ImageUtils
                                // content. Unlike start tags, a non-null empty content is also
                                // passed to appendText here.
                                final boolean autoAdded = span.start == out.length();
                                if (autoAdded) {
                                    // the tag has no content yet
                                    String content = ImageUtils.contentFor(span);
                                    if (content != null) {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            out.appendText(content);
                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }
                                final int length = out.length();
                                if (!span.isClosed()) {
                                    span.end = length;
                                }
                            }

                        } else {
                            // walk up to the matching block, stopping at a closed one
                            HtmlTagImpl.BlockTag tag = renderState.currentBlock;
                            // The walk stops at the first block that matches by name or is already
                            // closed. Blocks skipped on the way are not closed but stop being
                            // current: with ul > li current, </ul> walks from li to ul, closes ul,
                            // and ul's parent becomes current.
                            while (tag != null) {
                                if (tagName.equals(tag.name) || tag.isClosed()) {
                                    break;
                                }
                                tag = tag.parent;
                            }

                            // A null tag means nothing matched up to the root, and the end tag is
                            // ignored.
                            if (tag != null) {
                                if ("pre".equals(tagName)) {
                                    // leaving pre context
                                    renderState.insidePre = false;
                                }

                                if (tag.start == out.length()) {
                                    // the tag has no content yet
                                    final String content = ImageUtils.contentFor(tag);
                                    if (content != null) {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            out.appendText(content);
                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }

                                // closeAt runs after any content is appended, so end covers that
                                // content.
                                tag.closeAt(out.length());

                                // a non-empty block tag asks for a line break before following content
                                if (tag.start != tag.end) {
                                    // Only a non-empty block sets pendingNewline: true for block
                                    // tags, false for others. The newline itself is added lazily
                                    // before the next content, so a block that ends the input adds
                                    // none, except p below.
                                    renderState.pendingNewline = CartAdapter.BLOCK_TAGS.contains(tag.name);
                                }

                                // A closing p always adds a newline at once, even when the
                                // paragraph is empty.
                                if ("p".equals(tagName)) {
                                    HtmlRenderer.appendQuietly(out, '\n');
                                }

                                // The parent of the closed tag becomes current, not the parent of
                                // the previously current block.
                                renderState.currentBlock = tag.parent;
                            }
                        }
                        break;
                    }

                    case 4: {
                        final Token.Characters textToken = (Token.Characters) token;

                        // Inside pre the text is appended exactly as tokenized.
                        if (renderState.insidePre) {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                out.appendText(textToken.data);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                        } else {
                            if (renderState.pendingNewline) {
                                // make sure the output ends with a line break
                                final int length = out.length();
                                if (length > 0 && '\n' != out.charAt(length - 1)) {
                                    HtmlRenderer.appendQuietly(out, '\n');
                                }
                                renderState.pendingNewline = false;
                            }

                            final String value = textToken.data;
                            // collapse runs of whitespace into single spaces
                            {
                                // Example: with out "x" and text "  a \n b  ", the result is "x a
                                // b ". A run of whitespace at the very start of the output adds
                                // nothing.
                                boolean needSpace = false;
                                for (int i = 0, length = value.length(); i < length; i++) {
                                    final char ch = value.charAt(i);
                                    if (Character.isWhitespace(ch)) {
                                        needSpace = true;
                                        continue;
                                    }
                                    if (needSpace) {
                                        final int outLength = out.length();
                                        // A space is added only if the output doesn't already end
                                        // in whitespace, so spaces don't double across tokens or
                                        // after a flushed newline.
                                        if (outLength > 0 && !Character.isWhitespace(out.charAt(outLength - 1))) {
                                            HtmlRenderer.appendQuietly(out, ' ');
                                        }
                                    }
                                    HtmlRenderer.appendQuietly(out, ch);
                                    needSpace = false;
                                }

                                // trailing whitespace becomes a single space
                                if (needSpace && out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))) {
                                    HtmlRenderer.appendQuietly(out, ' ');
                                }
                            }
                        }

                        break;
                    }
                }

                // charPending and pendingToken are reused across passes, so each handled token is
                // reset; the termination token leaves the loop before this point.
                token.reset();
            }
        }
    }

}
