package dd;

import android.content.Context;

import videocache.ProxyCacheServer;

/**
 * Holds the app's one video cache proxy, made on first use.
 */
public final class ErrorParser {

    private static ProxyCacheServer proxy;

    private ErrorParser() {
    }

    public static synchronized ProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new ProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
