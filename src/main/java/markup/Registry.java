package markup;

/**
 * What the plugins of a markdown renderer are configured with.
 */
public final class Registry {

    public static final class Builder {
    }
}
