/*
 * Holds two case-creation operations, chosen by the constructor. Variant 0 posts a new case as
 * JSON and has no local cache. Variant 1 fetches a quick action's default field values and caches
 * them. For variant 1, localFallbackWithData writes the remote result, as FieldDefaults, and
 * localFallback reads it back, both keyed by the QuickActionRecord. The offline message also
 * follows the variant.
 */
package app.caselayout;

import mappers.QuickActionDefaultsMapper;
import api.ApiCalls;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.CaseLayoutDao;
import client.ClientHolder;
import app.database.ReadTask;
import app.database.WriteTask;
import errors.ErrorParser;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;
import domain.FieldDefaults;
import network.ApiRequest;
import app.options.Options;
import responses.CaseCreatePayload;
import payload.AttributesPayload;
import serialization.JsonMediaTypes;
import service.ServiceClient;
import app.sources.CaseCreateSource;
import app.records.QuickActionRecord;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public final class CaseCreateAction extends CaseAction {
    public final int variant;

    /**
     * Creation form: no data source is stored as input and only the remote POST is built; the
     * local read and write return TaskImpl.create().
     */
    public CaseCreateAction(final ClientHolder parent, final CaseCreateSource request) {
        super(request, null, parent, 0);
        this.variant = 0;
    }

    /**
     * Defaults form: the data source is kept as input so that cached default values can be read
     * and written.
     */
    public CaseCreateAction(final QuickActionRecord request, final DataSource context, final ClientHolder parent) {
        super(request, context, parent, 0);
        this.variant = 1;
    }

    @Override
    public final Task localFallback(final DataSource temp2, final Options temp1) {
        switch (variant) {
            case 1: {
                // The Options argument must be a QuickActionRecord and the data source a
                // LocalDataSource, otherwise these casts throw ClassCastException.
                QuickActionRecord record = (QuickActionRecord) temp1;
                LocalDataSource local = (LocalDataSource) temp2;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                reader.addStep(new CaseLayoutDao.DefaultValuesReader(record));
                return reader.build(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final Task buildRemote(final ClientHolder request, final Options parent) {
        switch (variant) {
            case 0: {
                // Here the ClientHolder is the parameter called request, and the Options, cast to
                // CaseCreateSource, is the one called parent.
                CaseCreateSource source = (CaseCreateSource) parent;
                ServiceClient serviceClient = request.serviceClient;
                HttpUrl.Builder urlBuilder = serviceClient.caseCreateUrl().newBuilder();
                // addPathSegments splits source.path on slashes, so a path of "a/b" appends two
                // segments rather than one encoded segment.
                urlBuilder.addPathSegments(source.path);
                HttpUrl url = urlBuilder.build();
                // The request body is source.body serialized by the client's JSON converter and
                // sent with the JSON media type.
                RequestBody body = RequestBody.create(JsonMediaTypes.JSON, serviceClient.jsonConverter.toJson(source.body));
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                requestBuilder.post(body);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CaseCreatePayload.class);
                ApiCalls.Call call = serviceClient.callExecutor.execute(apiRequest);
                ErrorParser mapper = new ErrorParser();
                // The call's result is mapped through ErrorParser before the task completes.
                return new TaskImpl.MapTask<>(call, mapper);
            }
            default: {
                QuickActionRecord record = (QuickActionRecord) parent;
                ServiceClient serviceClient = request.serviceClient;
                String actionName = record.name;
                HttpUrl.Builder urlBuilder = serviceClient.dataUrl().newBuilder();
                urlBuilder.addPathSegment("quickActions");
                // addPathSegment encodes the action name as a single segment, giving
                // .../quickActions/{name}/defaultValues; no method is set, so OkHttp sends a GET.
                urlBuilder.addPathSegment(actionName);
                urlBuilder.addPathSegment("defaultValues");
                HttpUrl url = urlBuilder.build().newBuilder().build();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), AttributesPayload.class);
                ApiCalls.Call call = serviceClient.callExecutor.execute(apiRequest);
                QuickActionDefaultsMapper mapper = new QuickActionDefaultsMapper();
                return new TaskImpl.MapTask<>(call, mapper);
            }
        }
    }

    @Override
    public final Task localFallbackWithData(final DataSource temp2, final Options temp1, final Object data) {
        switch (variant) {
            case 1: {
                QuickActionRecord record = (QuickActionRecord) temp1;
                // The data must be a FieldDefaults; it is written together with the record through
                // CaseLayoutDefaultsWriter.
                FieldDefaults defaults = (FieldDefaults) data;
                LocalDataSource local = (LocalDataSource) temp2;
                WriteTask.Builder writer = new WriteTask.Builder();
                writer.addStep(new CaseLayoutDao.CaseLayoutDefaultsWriter(record, defaults));
                return writer.build(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final String offlineMessage() {
        switch (variant) {
            case 0:
                return "Cannot Create Case, Offline";
            default:
                return "Cannot Get Default Values, Offline";
        }
    }
    
}
