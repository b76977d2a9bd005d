/*
 * Renders sup (kind 0) or sub (any other kind) by pairing a raise or lower span with a 0.75
 * relative size over the tag's range. The kind chosen at construction also picks the single tag
 * name this handler registers for.
 */
package tags;

import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

import java.util.Collection;
import java.util.Collections;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Raises (kind 0, sup) or lowers (kind 1, sub) the text of its tag, at three quarters of the size.
 */
public final class ScriptHandler extends TagHandler {
    public final int kind;

    public ScriptHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        visitor.builder.setSpan(kind == 0 ? new SuperscriptSpan() : new SubscriptSpan(), tag.start(), tag.end());
        visitor.builder.setSpan(new RelativeSizeSpan(0.75f), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton(kind == 0 ? "sup" : "sub");
    }
}
