/*
 * Builds the local step of a dated request: it takes the id and timestamp from the params and
 * returns a database write task with one CaseMapper.LastReadUpdate step. RemoteLoadRequest runs
 * this task and may then start a remote step.
 */
package app.caselayout;

import java.util.Date;

import core.RemoteParams;
import jobs.JobRunner;
import app.database.WriteTask;
import params.DatedParams;
import client.ClientHolder;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.CaseMapper;

public final class DatedRequest extends RemoteLoadRequest<DatedParams, Void> {
    public DatedRequest(DatedParams cacheablePagedParams, DataSource localQuery, ClientHolder remoteQuery) {
        super(cacheablePagedParams, localQuery, remoteQuery);
    }

    @Override
    public final JobRunner.Handle buildQuery(DataSource localQuery, RemoteParams remoteParams) {
        // The cast requires the params passed in by RemoteLoadRequest.execute to be DatedParams;
        // any other RemoteParams type throws ClassCastException here.
        DatedParams params = (DatedParams) remoteParams;
        String id = params.id;
        Date timestamp = params.timestamp;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new CaseMapper.LastReadUpdate(id, timestamp));
        return writer.build(localQuery2.database);
    }
}
