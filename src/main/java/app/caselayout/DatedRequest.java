package app.caselayout;

import java.util.Date;

import core.RemoteParams;
import jobs.TaskQueue;
import operations.WriteOperation;
import params.DatedParams;
import remote.RequestContext;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import storage.RecordQueries;

/**
 * Its local step writes the timestamp for the record id and returns no value.
 */
public final class DatedRequest extends RemoteLoadRequest<DatedParams, Void> {
    public DatedRequest(DatedParams cacheablePagedParams, DataSource localQuery, RequestContext remoteQuery) {
        super(cacheablePagedParams, localQuery, remoteQuery);
    }

    @Override
    public final TaskQueue.Job buildQuery(DataSource localQuery, RemoteParams remoteParams) {
        DatedParams params = (DatedParams) remoteParams;
        String id = params.id;
        Date timestamp = params.timestamp;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteOperation.Builder writer = new WriteOperation.Builder();
        writer.add(new RecordQueries.UpdateDate(id, timestamp));
        return writer.executeOn(localQuery2.database);
    }
}
