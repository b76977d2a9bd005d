package app.util2;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import strings.SqlBuilder;

import java.util.Iterator;

public final class MarkdownConfig extends hs.a_2
{
    @Override
    public final void d(is.r_2.a_2 builder)
    {
        // Six scale factors, largest first.
        builder.h = new float[]{1.32F, 1.2F, 1.17F, 1.0F, 0.83F, 0.67F};
        builder.g = 0;
        builder.f = 0;
        builder.a = androidx.core.content.ContextCompat.getColor(CoreApplication.instance, R.color.smoke);
    }

    @Override
    public final void g(hs.i_2.a_2 builder)
    {

        // Both existing factories must already be registered. They are read before being replaced,
        // because the new providers wrap them.
        hs.p_2 linkFactory = (hs.p_2) builder.a.get(r10.l_2.class);

        if (linkFactory == null) {
            throw new NullPointerException(r10.l_2.class.getName());
        } else {
            hs.p_2 priceFactory = (hs.p_2) builder.a.get(r10.n_2.class);
            if (priceFactory == null) {
                throw new NullPointerException(r10.n_2.class.getName());
            } else {
                builder.a(r10.v_2.class, new MediumTypefaceSpanFactory());
                builder.a(r10.f_2.class, new MediumTypefaceSpanProvider());
                builder.a(r10.x_2.class, new NullResultHandler());
                builder.a(r10.i_2.class, new HeadingSpanHandler());
                builder.a(r10.l_2.class, new LinkSpanProvider(linkFactory));
                builder.a(r10.n_2.class, new PriceSpanProvider(priceFactory));
            }
        }
    }

    @Override
    public final void h(hs.g_2.a_2 builder)
    {
        hs.o_2 registry = (hs.o_2) builder;
        // Looks in registry.b first, then falls back to registry.a. A plugin found there is
        // registered before use.
        hs.g_2 plugin = hs.o_2.b(registry.b);

        if (plugin == null) {

            plugin = hs.o_2.b(registry.a);

            if (plugin == null) {

                String msg = ls.e_2.class.getName();

                throw new IllegalStateException(SqlBuilder.newBuilder("Requested plugin is not added: ").append(msg).append(", plugins: ").append(registry.a).toString());
            } else {

                registry.a(plugin);

                SmallTextStyleProvider styleProvider = new SmallTextStyleProvider(CoreApplication.instance);

                ls.l_2.a_2 tagHandlerBuilder = ((ls.e_2) plugin).a;

                // Tag handlers can be added only before the builder is built.
                if (tagHandlerBuilder.b) {
                    throw new IllegalStateException("Builder has been already built");
                } else {
                    Iterator iterator = styleProvider.getStyleNames().iterator();

                    while (true) {

                        if (iterator.hasNext()) {

                            String styleName = (String) iterator.next();
                            tagHandlerBuilder.a.put(styleName, styleProvider);
                            continue;
                        }

                        return;
                    }
                }
            }
        } else {

            SmallTextStyleProvider styleProvider = new SmallTextStyleProvider(CoreApplication.instance);

            ls.l_2.a_2 tagHandlerBuilder = ((ls.e_2) plugin).a;
            if (tagHandlerBuilder.b) {
                throw new IllegalStateException("Builder has been already built");
            } else {
                Iterator iterator = styleProvider.getStyleNames().iterator();

                while (true) {

                    if (iterator.hasNext()) {

                        String styleName = (String) iterator.next();
                        tagHandlerBuilder.a.put(styleName, styleProvider);
                        continue;
                    }

                    return;
                }
            }
        }
    }

    @Override
    public final void k(r10.r_2 root)
    {

        // Walks only the root's direct children. For a link whose first child text starts with
        // "vid ", it caches the link key against the rest of the text, so "vid 123" stores "123".
        for (r10.r_2 node = root.b; node != null; node = node.e) {

            r10.r_2 event = node.b;

            if (event instanceof r10.l_2) {

                r10.l_2 link = (r10.l_2) event;
                String key = link.f;
                event = link.b;

                if (event instanceof r10.w_2 && key != null) {

                    String text = ((r10.w_2) event).f;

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
