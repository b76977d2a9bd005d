package sharing;

/**
 * Whether the chat may share files with the agent; the session is given its builder, off by
 * default.
 */
public final class Sharing {

    public static final class Builder {
        public boolean enabled;
    }
}
