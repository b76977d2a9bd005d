package app.search;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search service client: its hosts (the setting "soltator.search.url" gives one, e.g. "http://localhost:8080";
 * the build knows no other),
 * the executor its requests run on, and the indices opened on it, held weakly by name.
 */
public final class SearchClient extends RequestDispatcher {
    public static final ExecutorService searchExecutor = Executors.newFixedThreadPool(4);

    public final Map<String, WeakReference<IndexSearch>> indices = new HashMap<>();
    public final ExecutorService executor = searchExecutor;

    public SearchClient() {
        String url = System.getProperty("soltator.search.url");
        if (url != null) {
            hosts.add(url.replaceAll("/+$", ""));
        }
    }
}
