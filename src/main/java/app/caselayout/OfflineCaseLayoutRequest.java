/*
 * Loads a case layout in three ways that the CaseAction flow can call. buildRemote sends a request
 * to the service base URL plus the record's path and maps the CaseLayoutResponse with
 * CaseLayoutMapper. localFallback reads a stored layout for a record through CaseLayoutDao.
 * localFallbackWithData writes a fetched CaseLayoutModel back to the database. Every override
 * needs its options to be a QuickActionLayoutRecord, and the database methods also need a
 * LocalDataSource.
 */
package app.caselayout;

import service.ServiceClient;
import network.ApiRequest;
import okhttp3.Request;
import okhttp3.HttpUrl;
import api.ApiCalls;
import mappers.CaseLayoutMapper;
import domain.CaseLayoutModel;
import app.database.ReadTask;
import app.database.WriteTask;
import app.options.Options;
import app.records.QuickActionLayoutRecord;
import client.ClientHolder;
import responses.CaseLayoutResponse;
import app.cache.cases.CaseLayoutDao;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.tasks3.TaskImpl;
import app.tasks3.Task;

public final class OfflineCaseLayoutRequest extends CaseAction {
    public OfflineCaseLayoutRequest(QuickActionLayoutRecord params, DataSource localQuery, ClientHolder remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(ClientHolder cachePolicy, Options options) {
        QuickActionLayoutRecord params = (QuickActionLayoutRecord) options;
        ServiceClient client = cachePolicy.serviceClient;
        HttpUrl.Builder urlBuilder = client.baseUrl().newBuilder();
        // addPathSegments splits params.path on slashes and appends each piece as its own segment,
        // so a path "a/b" adds two segments after the base URL's path.
        urlBuilder.addPathSegments(params.path);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
        requestBuilder.url(url);
        // Every layout request carries the force_caching header with the value "true".
        requestBuilder.header("force_caching", "true");
        ApiRequest request = client.createRequest(requestBuilder.build(), CaseLayoutResponse.class);
        ApiCalls.Call source = client.callExecutor.execute(request);
        CaseLayoutMapper func = new CaseLayoutMapper();
        // The caller gets the MapTask that wraps the executed call together with CaseLayoutMapper,
        // not the raw call.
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
        // The cast requires data to be a CaseLayoutModel; data of any other type throws
        // ClassCastException before anything is written.
        CaseLayoutModel model = (CaseLayoutModel) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        // The writer gets both the record and the model, so the stored layout is tied to the
        // record it was requested for.
        writer.addStep(new CaseLayoutDao.CaseLayoutWriter(params, model));
        return writer.build(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get Case Layout Data, Offline";
    }
}
