/*
 * Two cached lookups share this class, chosen by the type passed to the constructor: variant 0
 * loads one case's detail by id, and any other value loads a list view's description. Each variant
 * reads from the local database through localFallback, fetches from the service through
 * buildRemote and stores the remote result through localFallbackWithData. All three methods cast
 * the same Options object, to CaseSource or to ListViewSpec. The offline message follows the same
 * split.
 */
package app.caselayout;

import api.ApiCalls;
import app.cache.cases.CaseMapper;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.ListViewScopeQuery;
import app.cache.cases.ListViewScopeWriter;
import client.ClientHolder;
import app.database.ReadTask;
import app.database.WriteTask;
import okhttp3.Request;
import okhttp3.HttpUrl;
import intents.IntentHelper;
import mappers.ListViewDescriber;
import domain.CaseData;
import filters.ScopeFilter;
import network.ApiRequest;
import app.options.Options;
import responses.CaseDetailPayload;
import responses.ListViewPayload;
import service.ServiceClient;
import app.sources.CaseSource;
import listviews.ListViewSpec;
import app.options.Options;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public final class CaseDetailAction extends CaseAction {
    public final int variant;

    /**
     * The type becomes the variant, while the connectivity kind is always 0, so getConnectivity
     * always treats the parent as a ClientHolder.
     */
    public CaseDetailAction(final Options request, final DataSource context, final ClientHolder parent, final int type) {
        super(request, context, parent, 0);
        this.variant = type;
    }

    @Override
    public final Task localFallback(final DataSource selfContent, final Options request) {
        switch (variant) {
            case 0: {
                // The Options argument must be a CaseSource for variant 0 and a
                // ListViewSpec otherwise.
                CaseSource request1 = (CaseSource) request;
                LocalDataSource local = (LocalDataSource) selfContent;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                // CaseReader reads the stored case for this CaseSource from the local database.
                reader.addStep(new CaseMapper.CaseReader(request1));
                return reader.build(local.database);
            }
            default: {
                ListViewSpec request1 = (ListViewSpec) request;
                LocalDataSource local = (LocalDataSource) selfContent;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                // The list view variant reads its stored scope through ListViewScopeQuery instead
                // of a case reader.
                reader.addStep(new ListViewScopeQuery(request1));
                return reader.build(local.database);
            }
        }
    }

    @Override
    public final Task buildRemote(final ClientHolder parent, final Options request) {
        switch (variant) {
            case 0: {
                CaseSource request1 = (CaseSource) request;
                ServiceClient serviceClient = parent.serviceClient;
                HttpUrl.Builder urlBuilder = serviceClient.sobjectsUrl().newBuilder();
                // The case id becomes one path segment after the sobjects URL; for example, caseId
                // "k1" gives .../k1, fetched with a GET because no method is set.
                urlBuilder.addPathSegment(request1.caseId);
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CaseDetailPayload.class);
                ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
                IntentHelper mapper = new IntentHelper();
                // The CaseDetailPayload response is mapped through IntentHelper before the task
                // completes.
                return new TaskImpl.MapTask<>(temp, mapper);
            }
            default: {
                ListViewSpec request1 = (ListViewSpec) request;
                ServiceClient serviceClient = parent.serviceClient;
                String listViewId = request1.listViewId;
                HttpUrl.Builder listViewsPath = serviceClient.sobjectsUrl().newBuilder();
                listViewsPath.addPathSegment("listviews");
                // The listviews segment is added first and the URL is rebuilt before the id and
                // describe are appended, giving .../listviews/{listViewId}/describe.
                HttpUrl.Builder urlBuilder = listViewsPath.build().newBuilder();
                urlBuilder.addPathSegment(listViewId);
                urlBuilder.addPathSegment("describe");
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), ListViewPayload.class);
                ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
                // ListViewDescriber maps the ListViewPayload response into this task's result.
                ListViewDescriber mapper = new ListViewDescriber();
                return new TaskImpl.MapTask<>(temp, mapper);
            }
        }
    }

    @Override
    public final Task localFallbackWithData(final DataSource selfContent, final Options request, final Object data) {
        switch (variant) {
            case 0: {
                CaseSource request1 = (CaseSource) request;
                // The data must be a CaseData for variant 0 and a ScopeFilter otherwise; a
                // mismatched type throws ClassCastException.
                CaseData temp = (CaseData) data;
                LocalDataSource local = (LocalDataSource) selfContent;
                WriteTask.Builder writer = new WriteTask.Builder();
                writer.addStep(new CaseMapper.CaseWriter(request1, temp));
                return writer.build(local.database);
            }
            default: {
                ListViewSpec request1 = (ListViewSpec) request;
                ScopeFilter temp = (ScopeFilter) data;
                LocalDataSource local = (LocalDataSource) selfContent;
                WriteTask.Builder writer = new WriteTask.Builder();
                // ListViewScopeWriter stores the scope filter together with the list view spec.
                writer.addStep(new ListViewScopeWriter(request1, temp));
                return writer.build(local.database);
            }
        }
    }

    @Override
    public final String offlineMessage() {
        switch (variant) {
            case 0:
                return "Cannot Get Case Detail, Offline";
            default:
                return "Cannot Get List View Description, Offline";
        }
    }

}
