package di;

import android.content.Context;

import dagger.hilt.EntryPoints;

import app.cache.cases.DataSource;
import app.caselayout.CaseFeedAction;
import app.request.cache.CachedOperation;
import app.sources.CaseFeedSource;
import client.ClientHolder;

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

    /**
     * The load of one case's feed in a community: read from the local cache and from the case
     * service of the client, as its settings choose; it starts on execute().
     */
    public CachedOperation getCaseFeed(CaseFeedSource source, DataSource dataSource, ClientHolder client) {
        return new CaseFeedAction(source, dataSource, client);
    }
}
