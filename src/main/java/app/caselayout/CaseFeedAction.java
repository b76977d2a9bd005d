/*
 * Loads the feed of one case inside one community and keeps a local cache of it. localFallback
 * reads stored feed data for the CaseFeedSource, buildRemote requests the feed elements from the
 * service, and localFallbackWithData writes the returned PageLinks back. All three methods cast
 * the Options argument to CaseFeedSource and the data source to LocalDataSource.
 */
package app.caselayout;

import api.ApiCalls;
import app.cache.cases.CaseMapper;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import client.ClientHolder;
import app.database.ReadTask;
import app.database.WriteTask;
import okhttp3.Request;
import okhttp3.HttpUrl;
import mappers.CaseFeedMapper;
import domain.PageLinks;
import network.ApiRequest;
import app.options.Options;
import responses.CaseFeedPayload;
import service.ServiceClient;
import app.sources.CaseFeedSource;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public final class CaseFeedAction extends CaseAction {

    public CaseFeedAction(final CaseFeedSource request, final DataSource context, final ClientHolder parent) {
        // The data source is stored as input, and kind 0 makes getConnectivity treat the parent as
        // a ClientHolder.
        super(request, context, parent, 0);
    }

    @Override
    public final Task localFallback(final DataSource selfContent, final Options request) {
        CaseFeedSource request1 = (CaseFeedSource) request;
        LocalDataSource local = (LocalDataSource) selfContent;
        ReadTask.Builder reader = new ReadTask.Builder<>();
        reader.addStep(new CaseMapper.CaseFeedReader(request1));
        return reader.build(local.database);
    }

    @Override
    public final Task buildRemote(final ClientHolder parent1, final Options options1) {
        CaseFeedSource request = (CaseFeedSource) options1;
        ClientHolder parent = parent1;
        ServiceClient serviceClient = parent.serviceClient;
        String temp3 = request.communityId;
        String temp4 = request.caseId;
        // The path is built under the communities URL; for community id "c1" and case id "k9" it
        // becomes .../c1/chatter/feeds/record/k9/feed-elements.
        HttpUrl.Builder feedPath = serviceClient.communitiesUrl().newBuilder();
        feedPath.addPathSegment(temp3);
        feedPath.addPathSegment("chatter");
        feedPath.addPathSegment("feeds");
        feedPath.addPathSegment("record");
        feedPath.addPathSegment(temp4);
        feedPath.addPathSegment("feed-elements");
        HttpUrl.Builder urlBuilder = feedPath.build().newBuilder();
        // The filterGroup query parameter is fixed to Small, so the final URL ends in
        // feed-elements?filterGroup=Small.
        urlBuilder.addQueryParameter("filterGroup", "Small");
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
        requestBuilder.url(url);
        ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CaseFeedPayload.class);
        ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
        CaseFeedMapper temp2 = new CaseFeedMapper();
        // The CaseFeedPayload response is mapped through CaseFeedMapper before the task completes.
        return new TaskImpl.MapTask<>(temp, temp2);
    }

    @Override
    public final Task localFallbackWithData(final DataSource selfContent, final Options request, final Object data) {
        CaseFeedSource request1 = (CaseFeedSource) request;
        // The data must be PageLinks, otherwise the cast throws ClassCastException.
        PageLinks temp = (PageLinks) data;
        LocalDataSource local = (LocalDataSource) selfContent;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new CaseMapper.CaseFeedWriter(request1, temp));
        return writer.build(local.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get Case Feed, Offline";
    }
    
}
