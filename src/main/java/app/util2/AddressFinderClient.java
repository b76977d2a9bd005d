/*
 * Opens a WebSocket address lookup service and sends address queries over it. The constructor
 * reuses the OkHttpClient held by the HttpClientProvider singleton, creating it only when absent.
 * It then builds a Scarlet proxy for AddressFinderService with Gson conversion. Finally it hands
 * this client to a one-off background task. requestAddress fills a request object and pushes it
 * through the proxy, and any failure goes to the listener as text.
 */
package app.util2;

import address.AddressListCallback;
import app.network.AddressFinderService;
import app.network.HttpClientProvider;

import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.jsonModels.WebSocketAddressFinderRequest;
import com.soltator.jsonModels.WebSocketAddressFinderRequestPayload;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AddressFinderClient {

    /**
     * Receives error text from requestAddress; it is assigned from the constructor's callback
     * argument.
     */
    public final AddressFinderListener listener;
    /**
     * Scarlet proxy; send serializes the request with Gson and writes it to the socket.
     */
    public final AddressFinderService api;

    public AddressFinderClient(String url, AddressListCallback callback) {
        HttpClientProvider clientProvider = HttpClientProvider.getInstance();
        // A client built here is stored on the provider, so later instances share it instead of
        // building their own.
        if (clientProvider.httpClient == null) {
            okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
            clientProvider.httpClient = clientBuilder.build();
        }
        // Kind 27 builds the socket request for the country code in url.
        app.callbacks.SurveyFragmentHolder requestFactory = new app.callbacks.SurveyFragmentHolder(url, 27);
        com.tinder.scarlet.Scarlet.Builder builder = new com.tinder.scarlet.Scarlet.Builder();
        okhttp3.OkHttpClient httpClient = clientProvider.httpClient;
        // Every socket this service opens goes through the shared OkHttp client, using the request
        // built from url.
        builder.webSocketFactory(com.tinder.scarlet.websocket.okhttp.OkHttpClientUtils.newWebSocketFactory(httpClient, requestFactory));
        builder.addMessageAdapterFactory(new com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter.Factory());
        api = builder.build().create(AddressFinderService.class);
        listener = callback;
        // shutdown still lets the one queued task run, then lets the thread end, so no executor is
        // left alive per client.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new androidx.activity.b_2(this, 19));
        executor.shutdown();
    }

    /**
     * type wins over id: a non-null type sets only address_type, otherwise drilldown_id gets id,
     * even if id is null.
     */
    public final void requestAddress(String str, String type, String id) {
        try {
            WebSocketAddressFinderRequest request = new WebSocketAddressFinderRequest();
            request.id = "1";
            WebSocketAddressFinderRequestPayload payload = new WebSocketAddressFinderRequestPayload();
            payload.value = str;
            if (type != null) {
                payload.address_type = type;
            } else {
                payload.drilldown_id = id;
            }
            request.payload = payload;
            api.send(request);
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    public interface AddressFinderListener {
        void onError(String errorMessage);

        void onAddressesFound(List<AddressWSPayload> addresses);
    }
}
