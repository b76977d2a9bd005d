package app.util2;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import java.util.Iterator;

public final class MarkdownConfig extends io.noties.markwon.AbstractMarkwonPlugin
{
    @Override
    public final void configureTheme(io.noties.markwon.core.MarkwonTheme.Builder builder)
    {
        // Six scale factors, largest first.
        builder.headingTextSizeMultipliers(new float[]{1.32F, 1.2F, 1.17F, 1.0F, 0.83F, 0.67F});
        builder.headingBreakHeight(0);
        builder.thematicBreakHeight(0);
        builder.linkColor(androidx.core.content.ContextCompat.getColor(CoreApplication.instance, R.color.smoke));
    }

    @Override
    public final void configureSpansFactory(io.noties.markwon.MarkwonSpansFactory.Builder builder)
    {

        // Both existing factories must already be registered. They are read before being replaced,
        // because the new providers wrap them.
        io.noties.markwon.SpanFactory linkFactory = builder.getFactory(org.commonmark.node.Image.class);

        if (linkFactory == null) {
            throw new NullPointerException(org.commonmark.node.Image.class.getName());
        } else {
            io.noties.markwon.SpanFactory priceFactory = builder.getFactory(org.commonmark.node.Link.class);
            if (priceFactory == null) {
                throw new NullPointerException(org.commonmark.node.Link.class.getName());
            } else {
                builder.setFactory(org.commonmark.node.StrongEmphasis.class, new MediumTypefaceSpanFactory());
                builder.setFactory(org.commonmark.node.Emphasis.class, new MediumTypefaceSpanProvider());
                builder.setFactory(org.commonmark.node.ThematicBreak.class, new NullResultHandler());
                builder.setFactory(org.commonmark.node.Heading.class, new HeadingSpanHandler());
                builder.setFactory(org.commonmark.node.Image.class, new LinkSpanProvider(linkFactory));
                builder.setFactory(org.commonmark.node.Link.class, new PriceSpanProvider(priceFactory));
            }
        }
    }

    @Override
    public final void configure(io.noties.markwon.MarkwonPlugin.Registry builder)
    {
        // The HTML plugin must be added; it is registered before use and gets the small text
        // style handler, which can be added only before its tag handler builder is built.
        builder.require(io.noties.markwon.html.HtmlPlugin.class).addHandler(new SmallTextStyleProvider(CoreApplication.instance));
    }

    @Override
    public final void beforeRender(org.commonmark.node.Node root)
    {

        // Walks only the root's direct children. For an image whose first child text starts with
        // "vid ", it caches the image destination against the rest of the text, so "vid 123" stores "123".
        for (org.commonmark.node.Node node = root.getFirstChild(); node != null; node = node.getNext()) {

            org.commonmark.node.Node event = node.getFirstChild();

            if (event instanceof org.commonmark.node.Image) {

                org.commonmark.node.Image link = (org.commonmark.node.Image) event;
                String key = link.getDestination();
                event = link.getFirstChild();

                if (event instanceof org.commonmark.node.Text && key != null) {

                    String text = ((org.commonmark.node.Text) event).getLiteral();

                    if (text.startsWith("vid ")) {

                        String value = text.replaceFirst("vid ", "");

                        // Cache the key - value pair.
                        MarkdownRenderer.typeCache.put(key, value);
                    }
                }
            }
        }
    }
}
