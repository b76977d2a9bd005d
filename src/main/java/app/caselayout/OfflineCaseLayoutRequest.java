package app.caselayout;

import api.ApiClient;
import calls.ApiCall;
import http.WebRequest;
import http.WebUrl;
import jobs.TaskQueue;
import mappers.CaseLayoutMapper;
import model.CaseLayoutModel;
import operations.ReadOperation;
import operations.WriteOperation;
import app.options.Options;
import params.QuickActionLayoutRecord;
import remote.RequestContext;
import responses.CaseLayoutResponse;
import storage.CaseLayoutQueries;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import tasks.ResultTask;
import app.tasks3.Task;

/**
 * Fetches a case layout remotely and keeps a local copy, so the layout can still be read from the
 * database when there is no connection.
 */
public final class OfflineCaseLayoutRequest extends CaseAction {
    public OfflineCaseLayoutRequest(QuickActionLayoutRecord params, DataSource localQuery, RequestContext remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(RequestContext cachePolicy, Options options) {
        // The options passed in are expected to be this request's own QuickActionLayoutRecord; any
        // other Options type fails this cast.
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        ApiClient client = cachePolicy.client;
        WebUrl.Builder urlBuilder = client.baseUrl().newBuilder();
        // The record's path is appended as one or more path segments after the client's base URL.
        urlBuilder.addPathSegments(params.path);
        WebUrl url = urlBuilder.build();
        WebRequest.Builder requestBuilder = ApiClient.newRequestBuilder();
        requestBuilder.url = url;
        // The request is sent with the force_caching header set to "true".
        requestBuilder.header("force_caching", "true");
        ApiCall request = client.prepare(requestBuilder.build(), CaseLayoutResponse.class);
        TaskQueue.Job source = client.dispatcher.submit(request);
        CaseLayoutMapper func = new CaseLayoutMapper();
        // The raw CaseLayoutResponse is turned into the model by CaseLayoutMapper before any
        // listener sees it.
        return new ResultTask.MappedTask<>(source, func);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadOperation.Builder reader = new ReadOperation.Builder<>();
        reader.add(new CaseLayoutQueries.Load(params));
        return reader.executeOn(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        CaseLayoutModel model = (CaseLayoutModel) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteOperation.Builder writer = new WriteOperation.Builder();
        writer.add(new CaseLayoutQueries.Store(params, model));
        return writer.executeOn(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get Case Layout Data, Offline";
    }
}
