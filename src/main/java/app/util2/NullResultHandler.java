package app.util2;

import g0.RenderProperties;
import hs.RenderConfiguration;
import hs.SpanProvider;

/**
 * Always yields no span, whatever the configuration or properties.
 */
public final class NullResultHandler implements SpanProvider {
    @Override
    public final Object resolve(RenderConfiguration configuration, RenderProperties props) {
        return null;
    }
}
