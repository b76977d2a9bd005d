package app.caselayout;

import api.ApiCalls;
import cache.CaseOperations;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import cache.ReadListViewDescription;
import cache.WriteListViewDescription;
import client.ClientHolder;
import db.DbReader;
import db.DbWriter;
import okhttp3.Request;
import okhttp3.HttpUrl;
import intents.IntentHelper;
import mappers.ListViewDescriber;
import model.CaseData;
import model.ListViewDescription;
import network.ApiRequest;
import app.options.Options;
import responses.CaseDetailPayload;
import responses.ListViewPayload;
import service.ServiceClient;
import sources.CaseDetailSource;
import sources.ListViewSource;
import sources.RecordSource;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Variant 0 handles case detail; any other type handles list view description, each with its own
 * source type and cache table.
 */
public final class CaseDetailAction extends CaseAction {
    public final int variant;

    public CaseDetailAction(final RecordSource request, final DataSource context, final ClientHolder parent, final int type) {
        super(request, context, parent, 0);
        this.variant = type;
    }

    @Override
    public final Task localFallback(final DataSource selfContent, final Options request) {
        switch (variant) {
            case 0: {
                // The Options argument must be a CaseDetailSource for variant 0 and a
                // ListViewSource otherwise.
                CaseDetailSource request1 = (CaseDetailSource) request;
                LocalDataSource local = (LocalDataSource) selfContent;
                DbReader.Builder reader = new DbReader.Builder<>();
                reader.add(new CaseOperations.ReadCaseDetail(request1));
                return reader.submit(local.database);
            }
            default: {
                ListViewSource request1 = (ListViewSource) request;
                LocalDataSource local = (LocalDataSource) selfContent;
                DbReader.Builder reader = new DbReader.Builder<>();
                reader.add(new ReadListViewDescription(request1));
                return reader.submit(local.database);
            }
        }
    }

    @Override
    public final Task buildRemote(final ClientHolder parent, final Options request) {
        switch (variant) {
            case 0: {
                CaseDetailSource request1 = (CaseDetailSource) request;
                ServiceClient serviceClient = parent.serviceClient;
                HttpUrl.Builder urlBuilder = serviceClient.sobjectsUrl().newBuilder();
                // The case id is a single path segment under the sobjects URL.
                urlBuilder.addPathSegment(request1.caseId);
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), CaseDetailPayload.class);
                ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
                IntentHelper mapper = new IntentHelper();
                return new TaskImpl.MapTask<>(temp, mapper);
            }
            default: {
                ListViewSource request1 = (ListViewSource) request;
                ServiceClient serviceClient = parent.serviceClient;
                String listViewId = request1.listViewId;
                // Example path: sobjects URL, then listviews, the list view id, then describe.
                HttpUrl.Builder listViewsPath = serviceClient.sobjectsUrl().newBuilder();
                listViewsPath.addPathSegment("listviews");
                // The URL is built and reopened after listviews so later segments append to it.
                HttpUrl.Builder urlBuilder = listViewsPath.build().newBuilder();
                urlBuilder.addPathSegment(listViewId);
                urlBuilder.addPathSegment("describe");
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
                requestBuilder.url(url);
                ApiRequest apiRequest = serviceClient.createRequest(requestBuilder.build(), ListViewPayload.class);
                ApiCalls.Call temp = serviceClient.callExecutor.execute(apiRequest);
                ListViewDescriber mapper = new ListViewDescriber();
                return new TaskImpl.MapTask<>(temp, mapper);
            }
        }
    }

    @Override
    public final Task localFallbackWithData(final DataSource selfContent, final Options request, final Object data) {
        switch (variant) {
            case 0: {
                CaseDetailSource request1 = (CaseDetailSource) request;
                // The data must be the CaseData produced by the remote mapper; it is written under
                // the same source so the local read finds it.
                CaseData temp = (CaseData) data;
                LocalDataSource local = (LocalDataSource) selfContent;
                DbWriter.Builder writer = new DbWriter.Builder();
                writer.add(new CaseOperations.WriteCaseDetail(request1, temp));
                return writer.submit(local.database);
            }
            default: {
                ListViewSource request1 = (ListViewSource) request;
                // The data must be the ListViewDescription mapped from the describe response.
                ListViewDescription temp = (ListViewDescription) data;
                LocalDataSource local = (LocalDataSource) selfContent;
                DbWriter.Builder writer = new DbWriter.Builder();
                writer.add(new WriteListViewDescription(request1, temp));
                return writer.submit(local.database);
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
