/*
 * Pairs the case service client with a connectivity source. isConnected asks the connectivity
 * source. fetchListViews requests the listviews path under the client's sobjects URL, runs the
 * request on the client's call executor, and maps the ListViewsPayload it gets back to the
 * payload's list of views.
 */
package client;

import java.util.Collections;

import app.functional.Function2;
import app.network6.Connectivity;
import app.tasks3.TaskImpl;
import network.ApiRequest;
import okhttp3.HttpUrl;
import payload.RequestPayload;
import responses.ListViewsPayload;
import service.ServiceClient;

/**
 * The case service client that case actions send their remote requests through.
 */
public final class ClientHolder implements RequestPayload {
    public final ServiceClient serviceClient;
    public final Connectivity connectivity;

    public ClientHolder(ServiceClient serviceClient, Connectivity connectivity) {
        this.serviceClient = serviceClient;
        this.connectivity = connectivity;
    }

    @Override
    public boolean isConnected() {
        return connectivity.isConnected();
    }

    /**
     * Loads the list views of cases; the task's result is their list.
     */
    public TaskImpl.MapTask fetchListViews() {
        // HttpUrl is immutable, so adding the path segment through newBuilder leaves the client's
        // sobjects URL unchanged.
        HttpUrl url = serviceClient.sobjectsUrl().newBuilder().addPathSegment("listviews").build();
        ApiRequest request = serviceClient.createRequest(ServiceClient.newRequestBuilder().url(url).build(), ListViewsPayload.class);
        return new TaskImpl.MapTask<>(serviceClient.callExecutor.execute(request), new ListViewsMapper());
    }

    static final class ListViewsMapper implements Function2<Object, Object> {
        @Override
        public Object apply(Object input) {
            ListViewsPayload payload = (ListViewsPayload) input;
            // A payload without listViews gives an empty list instead of null, so callers can
            // iterate the task's result directly.
            return payload.listViews != null ? payload.listViews : Collections.emptyList();
        }
    }
}
