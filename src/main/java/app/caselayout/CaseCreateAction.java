package app.caselayout;

import androidx.compose.ui.platform.v_2;
import api.ApiCalls;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import cache.QuickActionOperations;
import client.ClientHolder;
import db.DbReader;
import db.DbWriter;
import errors.ErrorParser;
import hx.a0_2;
import hx.d0_2;
import hx.e0;
import hx.u_2;
import model.FieldDefaults;
import network.ApiRequest;
import app.options.Options;
import responses.CaseCreatePayload;
import responses.QuickActionDefaultsPayload;
import serialization.JsonMediaTypes;
import service.ServiceClient;
import sources.CaseCreateSource;
import sources.QuickActionRecord;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Variant 0 posts a new case with no local cache; variant 1 fetches quick action default values
 * and caches them locally.
 */
public final class CaseCreateAction extends CaseAction {
    public final int variant;

    public CaseCreateAction(final ClientHolder parent, final CaseCreateSource request) {
        // The null input means variant 0 has no DataSource, so its local fallbacks return empty
        // tasks.
        super(request, null, parent, 0);
        this.variant = 0;
    }

    public CaseCreateAction(final QuickActionRecord request, final DataSource context, final ClientHolder parent) {
        super(request, context, parent, 0);
        this.variant = 1;
    }

    @Override
    public final Task localFallback(final DataSource temp2, final Options temp1) {
        switch (variant) {
            case 1: {
                // The Options argument carries the QuickActionRecord for variant 1; passing
                // anything else fails the cast.
                QuickActionRecord record = (QuickActionRecord) temp1;
                LocalDataSource local = (LocalDataSource) temp2;
                DbReader.Builder reader = new DbReader.Builder<>();
                reader.add(new QuickActionOperations.ReadDefaults(record));
                return reader.submit(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final Task buildRemote(final ClientHolder request, final Options parent) {
        switch (variant) {
            case 0: {
                CaseCreateSource source = (CaseCreateSource) parent;
                ServiceClient serviceClient = request.serviceClient;
                u_2.a_2 urlBuilder = serviceClient.caseCreateUrl().g();
                // The source path is appended through c, unlike the b segment calls used
                // elsewhere, so it may carry several segments.
                urlBuilder.c(source.path);
                u_2 url = urlBuilder.e();
                // The case body is serialized to JSON with the service client's converter and sent
                // as the request body.
                d0_2 body = e0.c(JsonMediaTypes.JSON, serviceClient.jsonConverter.toJson(source.body));
                a0_2.a_2 requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.a = url;
                requestBuilder.e(body);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.b(), CaseCreatePayload.class);
                ApiCalls.Call call = serviceClient.callExecutor.execute(apiRequest);
                ErrorParser mapper = new ErrorParser();
                return new TaskImpl.MapTask<>(call, mapper);
            }
            default: {
                QuickActionRecord record = (QuickActionRecord) parent;
                ServiceClient serviceClient = request.serviceClient;
                String actionName = record.actionName;
                u_2.a_2 urlBuilder = serviceClient.dataUrl().g();
                urlBuilder.b("quickActions");
                urlBuilder.b(actionName);
                urlBuilder.b("defaultValues");
                // The URL is rebuilt once more after the defaultValues segment before it is used.
                u_2 url = urlBuilder.e().g().e();
                a0_2.a_2 requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.a = url;
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.b(), QuickActionDefaultsPayload.class);
                ApiCalls.Call call = serviceClient.callExecutor.execute(apiRequest);
                v_2 mapper = new v_2();
                return new TaskImpl.MapTask<>(call, mapper);
            }
        }
    }

    @Override
    public final Task localFallbackWithData(final DataSource temp2, final Options temp1, final Object data) {
        switch (variant) {
            case 1: {
                QuickActionRecord record = (QuickActionRecord) temp1;
                FieldDefaults defaults = (FieldDefaults) data;
                LocalDataSource local = (LocalDataSource) temp2;
                DbWriter.Builder writer = new DbWriter.Builder();
                // Stores the fetched defaults under the record so the local read of variant 1 can
                // serve them offline.
                writer.add(new QuickActionOperations.WriteDefaults(record, defaults));
                return writer.submit(local.database);
            }
            default:
                return TaskImpl.create();
        }
    }

    @Override
    public final String offlineMessage() {
        // Variant 0 reports case creation; every other variant reports default values.
        switch (variant) {
            case 0:
                return "Cannot Create Case, Offline";
            default:
                return "Cannot Get Default Values, Offline";
        }
    }
    
}
