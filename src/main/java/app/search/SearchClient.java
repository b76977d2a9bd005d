package app.search;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search service client: its hosts (none are known to this build; whoever configures the service adds them),
 * the executor its requests run on, and the indices opened on it, held weakly by name.
 */
public final class SearchClient extends RequestDispatcher {
    public static final ExecutorService searchExecutor = Executors.newFixedThreadPool(4);

    public final Map<String, WeakReference<IndexSearch>> indices = new HashMap<>();
    public final ExecutorService executor = searchExecutor;

    public SearchClient() {
    }
}
