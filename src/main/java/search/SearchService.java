package search;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.CallbackDispatcher2;
import app.network.HttpClientProvider;

import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.lifecycle.LifecycleRegistry;
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter;
import com.tinder.scarlet.websocket.okhttp.OkHttpClientUtils;

import java.util.List;

/**
 * Opens user search sockets over the shared HTTP client. A socket is open while its owner's
 * lifecycle lasts, and closes for good when the owner is destroyed.
 */
public final class SearchService {
    private static SearchService instance;

    public static synchronized SearchService getInstance() {
        if (instance == null) {
            instance = new SearchService();
        }
        return instance;
    }

    /**
     * contextUserIds (may be null or empty) go with the socket request as the users the search
     * ranks first; lifecycleOwner may be null, then the socket stays open.
     */
    public SearchClient createClient(List<Long> contextUserIds, Object lifecycleOwner) {
        HttpClientProvider clientProvider = HttpClientProvider.getInstance();
        if (clientProvider.httpClient == null) {
            clientProvider.httpClient = new okhttp3.OkHttpClient.Builder().build();
        }
        // CallbackDispatcher2 builds the socket request for the users search with these ids.
        CallbackDispatcher2 requestFactory = new CallbackDispatcher2(contextUserIds, 0);
        LifecycleRegistry socketLifecycle = new LifecycleRegistry(0L);
        socketLifecycle.onNext(com.tinder.scarlet.Lifecycle.State.Started.INSTANCE);
        if (lifecycleOwner instanceof LifecycleOwner) {
            ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        socketLifecycle.onComplete();
                    }
                }
            });
        }
        Scarlet.Builder builder = new Scarlet.Builder();
        builder.webSocketFactory(OkHttpClientUtils.newWebSocketFactory(clientProvider.httpClient, requestFactory));
        builder.addMessageAdapterFactory(new GsonMessageAdapter.Factory());
        builder.lifecycle(socketLifecycle);
        return builder.build().create(SearchClient.class);
    }
}
