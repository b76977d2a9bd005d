package client;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import analytics.events.AnalyticsEvent;
import app.config.ConnectionConfig;

/**
 * The analytics client of the knowledge screen. The remote analytics service is not part of this
 * app: connecting succeeds at once on the device, and each event sent is written to the log as the
 * JSON it would be sent as.
 */
public final class SessionClient {
    private static final String TAG = "SessionClient";

    public interface Listener {
        void onConnected(SessionClient client);
    }

    public final ConnectionConfig config;
    private final Gson gson = new Gson();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private boolean connected;

    public SessionClient(Builder builder) {
        this.config = builder.config;
    }

    public synchronized SessionClient connect(Context context) {
        connected = true;
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onConnected(this);
        }
        return this;
    }

    /** A listener added after the connection is told at once. */
    public synchronized SessionClient addListener(Listener listener) {
        listeners.add(listener);
        if (connected) {
            listener.onConnected(this);
        }
        return this;
    }

    public void send(AnalyticsEvent event) {
        if (connected) {
            Log.d(TAG, event.getClass().getSimpleName() + " " + gson.toJson(event));
        }
    }

    public synchronized void close() {
        connected = false;
        listeners.clear();
    }

    public static final class Builder {
        public ConnectionConfig config;

        public SessionClient build() {
            return new SessionClient(this);
        }
    }
}
