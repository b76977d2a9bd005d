/*
 * Immutable copy of a builder's network client and enabled flag. enabled is true unless the
 * builder clears it.
 */
package app.session;

import network.NetworkClient;

public final class SessionConfig {
    public static final class Builder {
        public NetworkClient networkClient;
        public boolean enabled = true;

    }

    public final NetworkClient networkClient;
    public final boolean enabled;

    public SessionConfig(Builder builder) {
        networkClient = builder.networkClient;
        enabled = builder.enabled;
    }
}
