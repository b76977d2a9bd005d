package app.caselayout;

import core.RemoteParams;
import jobs.TaskQueue;
import operations.WriteOperation;
import params.ContentParams;
import remote.RequestContext;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import storage.RecordQueries;

/**
 * Its local step writes the refresh flag for the record id and returns no value.
 */
public final class ContentRequest extends RemoteLoadRequest<ContentParams, Void> {
    public ContentRequest(ContentParams cacheablePagedParams, DataSource localQuery, RequestContext remoteQuery) {
        super(cacheablePagedParams, localQuery, remoteQuery);
    }

    @Override
    public final TaskQueue.Job buildQuery(DataSource localQuery, RemoteParams remoteParams) {
        ContentParams params = (ContentParams) remoteParams;
        String id = params.id;
        boolean refresh = params.refresh;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteOperation.Builder writer = new WriteOperation.Builder();
        writer.add(new RecordQueries.UpdateFlag(id, refresh));
        return writer.executeOn(localQuery2.database);
    }
}
