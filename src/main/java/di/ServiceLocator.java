package di;

import android.content.Context;

import dagger.hilt.EntryPoints;

/**
 * Hands out the entry points of the application's component from any context: the lookup always
 * goes through the application context, so an activity or a worker gets the same singletons.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPoints.get(context.getApplicationContext(), entryPoint);
    }

    public static <T> T getEntryPoint(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }

    public static <T> T resolve(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }

    public static <T> T lookup(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }
}
