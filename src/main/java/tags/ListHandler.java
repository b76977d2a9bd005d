/*
 * Styles the items of ul and ol lists. For each closed li child, the blocks inside are visited
 * first, then a bullet or number span is set over the item. Numbers count up from the start
 * attribute, and NumberSpan draws its label into a fixed leading margin.
 */
package tags;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Arrays;
import java.util.Collection;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Styles the li items of ul (a bullet each) and ol (their number, from the start attribute or 1),
 * after the blocks inside each item, nested lists too, were styled.
 */
public final class ListHandler extends TagHandler {
    /**
     * Width in pixels of each numbered item's leading margin; a bullet's gap is half of it, 20.
     */
    static final int INDENT = 40;

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        boolean ordered = "ol".equals(tag.name());
        int number = 1;
        String start = tag.getAttributes().get("start");
        // A start that is not a whole number, such as "a" or "2.5", leaves numbering at 1; a zero
        // or negative start is kept as given.
        if (start != null) {
            try {
                number = Integer.parseInt(start.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        for (HtmlTag.OpenTag item : ((HtmlTag.OpenTag) tag).getChildren()) {
            // Unclosed children and children that aren't li are skipped and don't use up a number.
            if (!item.isClosed() || !"li".equals(item.name())) {
                continue;
            }
            visitChildren(visitor, renderer, item);
            // Post-increment: with start 3, the items are numbered 3, 4 and 5 in order.
            Object span = ordered ? new NumberSpan(number++) : new BulletSpan(INDENT / 2);
            visitor.builder.setSpan(span, item.start(), item.end());
        }
    }

    @Override
    public Collection<String> supportedTags() {
        return Arrays.asList("ul", "ol");
    }

    /** Draws "n." in the leading margin of an ordered list item's first line. */
    public static final class NumberSpan implements LeadingMarginSpan {
        public final int number;

        public NumberSpan(int number) {
            this.number = number;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return INDENT;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            // This is called for each line, but only the line where this span starts draws the
            // label, so a later paragraph inside the same item doesn't repeat the number.
            if (first && ((Spanned) text).getSpanStart(this) == start) {
                String label = number + ".";
                float width = p.measureText(label);
                // Left to right, the label ends a quarter margin before the margin's edge: with x
                // 0 and width 12, left is 40 - 12 - 10 = 18. Right to left, it starts 30 to the
                // left of x.
                float left = dir > 0 ? x + INDENT - width - INDENT / 4f : x - INDENT + INDENT / 4f;
                c.drawText(label, left, baseline, p);
            }
        }
    }
}
