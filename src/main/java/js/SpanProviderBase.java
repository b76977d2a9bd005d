package js;

import io.noties.markwon.SpanFactory;

/**
 * Common base of the Markdown span factories that wrap a library factory; kind tells the
 * subclasses apart (1: price links, 2: image links).
 */
public abstract class SpanProviderBase implements SpanFactory {

    public final int kind;

    public SpanProviderBase(int kind) {
        this.kind = kind;
    }
}
