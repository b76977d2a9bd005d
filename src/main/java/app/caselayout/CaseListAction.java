package app.caselayout;

import api.ApiCalls;
import app.cache.cases.CaseMapper;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cases.DatedLabel;
import client.ClientHolder;
import jobs.JobRunner;
import app.database.ReadTask;
import app.database.WriteTask;
import app.functional.Function2;
import okhttp3.Request;
import okhttp3.HttpUrl;
import java.util.Date;
import java.util.List;
import domain.CaseSummaryData;
import domain.CaseBodyData;
import network.ApiRequest;
import network.CaseListOptions;
import app.options.Options;
import responses.CaseQueryPayload;
import service.CaseResponseMapper;
import service.ServiceClient;
import app.sources.CaseListSource;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * The query argument is not stored; the filter comes from the CaseListSource.
 */
public final class CaseListAction extends CaseAction {

    public CaseListAction(final CaseListSource request, final DataSource context, final ClientHolder parent, final CaseListOptions query) {
        super(request, context, parent, 0);
    }

    @Override
    public final Task localFallback(final DataSource temp2, final Options temp1) {
        CaseListSource request = (CaseListSource) temp1;
        LocalDataSource local = (LocalDataSource) temp2;
        ReadTask.Builder reader = new ReadTask.Builder<>();
        // Cached cases pass through the same date and flag steps as remote results, so both paths
        // mark rows the same way.
        reader.addStep(new CaseMapper.AllCasesReader());
        JobRunner.Handle temp = reader.build(local.database);
        CaseDateFilter dateFilter = new CaseDateFilter();
        TaskImpl.FlatMapTask temp3 = new TaskImpl.FlatMapTask<>(temp, dateFilter);
        CaseListMapper flagMapper = new CaseListMapper();
        return new TaskImpl.FlatMapTask<>(temp3, flagMapper);
    }

    @Override
    public final Task buildRemote(final ClientHolder parent, final Options options) {
        CaseListSource request = (CaseListSource) options;
        ServiceClient data = parent.serviceClient;
        HttpUrl.Builder queryPath = data.dataUrl().newBuilder();
        queryPath.addPathSegment("query");
        HttpUrl.Builder queryUrl = queryPath.build().newBuilder();
        // The query filter is inserted verbatim after from Case, so it must be valid query text
        // such as a where clause.
        queryUrl.addQueryParameter("q",
                String.format("Select Case.Id, Case.CaseNumber, Case.Subject, Case.LastModifiedDate, Case.CreatedDate, (Select CaseFeed.Body, CaseFeed.CreatedById, CaseFeed.LastModifiedDate, CaseFeed.IsRichText from Case.Feeds where Type='TextPost' Order By CaseFeed.LastModifiedDate DESC limit 1) from Case %s",
                request.queryFilter));
        HttpUrl url = queryUrl.build();
        Request.Builder requestBuilder = ServiceClient.newRequestBuilder();
        requestBuilder.url(url);
        ApiRequest apiRequest = data.createRequest(requestBuilder.build(), CaseQueryPayload.class);
        ApiCalls.Call call = data.callExecutor.execute(apiRequest);
        // Order matters: the response is mapped to rows, then dates mark updates, then stored
        // flags are applied.
        CaseResponseMapper responseMapper = new CaseResponseMapper(data);
        TaskImpl.MapTask temp2 = new TaskImpl.MapTask<>(call, responseMapper);
        CaseDateFilter dateFilter = new CaseDateFilter();
        TaskImpl.FlatMapTask temp3 = new TaskImpl.FlatMapTask<>(temp2, dateFilter);
        CaseListMapper flagMapper = new CaseListMapper();
        return new TaskImpl.FlatMapTask<>(temp3, flagMapper);
    }

    @Override
    public final Task localFallbackWithData(final DataSource selfContent, final Options options, final Object data) {
        CaseListSource request = (CaseListSource) options;
        List<CaseSummaryData> mappedCases = (List<CaseSummaryData>) data;
        LocalDataSource local = (LocalDataSource) selfContent;
        WriteTask.Builder writer = new WriteTask.Builder();
        // The mapped list is cached as a whole.
        writer.addStep(new CaseMapper.CaseRecordsWriter(mappedCases));
        return writer.build(local.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get Case List, Offline";
    }

    /**
     * Applies stored flags to the rows; with no DataSource it returns an empty task instead of the
     * rows.
     */
    public final class CaseListMapper implements Function2 {

        @Override
        public final Object apply(final Object tempOff) {
            TaskImpl temp;
            List<CaseSummaryData> cases = (List<CaseSummaryData>) tempOff;
            DataSource selfSource = (DataSource) CaseListAction.this.input;
            if (selfSource == null) {
                temp = TaskImpl.create();
            } else {
                LocalDataSource local = (LocalDataSource) selfSource;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                reader.addStep(new CaseMapper.HiddenFlagsReader());
                JobRunner.Handle result = reader.build(local.database);
                CaseFlagUpdater updater = new CaseFlagUpdater(this, cases);
                temp = new TaskImpl.FlatMapTask<>(result, updater);
            }
            return temp;
        }

        CaseListAction outer() {
            return CaseListAction.this;
        }
    }

    public final class CaseDateFilter implements Function2 {

        /**
         * Only posts modified after the given date with a non-empty author id are examined; all
         * other cases return false.
         */
        public static boolean hasUnreadUpdate(final CaseDateFilter owner, final CaseSummaryData caseRow, final Date date) {
            CaseBodyData post = caseRow.schedule();
            if (post != null) {
                DatedLabel temp = (DatedLabel) post;
                Date date1 = temp.date;
                if (date1 != null && date1.after(date)) {
                    String d = temp.label;
                    if (d != null && !d.isEmpty()) {
                        // A newer post with a known author always ends here with an exception.
                        throw new NullPointerException();
                    }
                }
            }
            return false;
        }

        @Override
        public final Object apply(final Object data) {
            TaskImpl temp;
            List<CaseSummaryData> cases = (List<CaseSummaryData>) data;
            DataSource source = (DataSource) CaseListAction.this.input;
            // With no DataSource, an empty task replaces the list, so later steps do not see the
            // rows.
            if (source == null) {
                temp = TaskImpl.create();
            } else {
                LocalDataSource local = (LocalDataSource) source;
                ReadTask.Builder reader = new ReadTask.Builder<>();
                reader.addStep(new CaseMapper.LastReadReader());
                JobRunner.Handle temp2 = reader.build(local.database);
                CaseDateMapper mapper = new CaseDateMapper(this, cases);
                temp = new TaskImpl.FlatMapTask<>(temp2, mapper);
            }
            return temp;
        }
    }
}
