// Stand-in for the Split.io Android SDK's client configuration (not served from Maven Central).
package experiments;

/**
 * Settings of an experiments client, made through {@link Builder}.
 */
public final class ClientConfig {

    public final int blockUntilReadyTimeout;
    public final int readTimeout;
    public final boolean eventsFirstPushWindow;
    public final String key;
    public final int eventsPushRate;

    private ClientConfig(Builder builder) {
        this.blockUntilReadyTimeout = builder.blockUntilReadyTimeout;
        this.readTimeout = builder.readTimeout;
        this.eventsFirstPushWindow = builder.eventsFirstPushWindow;
        this.key = builder.key;
        this.eventsPushRate = builder.eventsPushRate;
    }

    public static final class Builder {
        public int blockUntilReadyTimeout;
        public int readTimeout;
        public boolean eventsFirstPushWindow;
        public String key;
        public int eventsPushRate;

        public ClientConfig build() {
            return new ClientConfig(this);
        }
    }
}
