package app.config;

/**
 * Connection settings of the knowledge screen's analytics client. The client connects on the
 * device, so the settings carry nothing beyond the defaults the builder gives.
 */
public final class ConnectionConfig {

    public ConnectionConfig(Builder builder) {
    }

    public static final class Builder {

        public ConnectionConfig build() {
            return new ConnectionConfig(this);
        }
    }
}
