package app.caselayout;

import api.ApiClient;
import calls.ApiCall;
import http.WebRequest;
import http.WebUrl;
import jobs.JobRunner;
import mappers.CaseLayoutMapper;
import domain.CaseLayoutModel;
import app.database.ReadTask;
import app.database.WriteTask;
import app.options.Options;
import params.QuickActionLayoutRecord;
import remote.RequestContext;
import responses.CaseLayoutResponse;
import app.cache.cases.CaseLayoutDao;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.tasks3.TaskImpl;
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
        JobRunner.Handle source = client.dispatcher.submit(request);
        CaseLayoutMapper func = new CaseLayoutMapper();
        // The raw CaseLayoutResponse is turned into the model by CaseLayoutMapper before any
        // listener sees it.
        return new TaskImpl.MapTask<>(source, func);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadTask.Builder reader = new ReadTask.Builder<>();
        reader.addStep(new CaseLayoutDao.CaseLayoutReader(params));
        return reader.build(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        CaseLayoutModel model = (CaseLayoutModel) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new CaseLayoutDao.CaseLayoutWriter(params, model));
        return writer.build(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get Case Layout Data, Offline";
    }
}
