/*
 * Builds the local step of a content request: it takes the id and refresh flag from the params and
 * returns a database write task with one CaseMapper.HiddenFlagWriter step. RemoteLoadRequest runs
 * this task and may then start a remote step.
 */
package app.caselayout;

import core.RemoteParams;
import jobs.JobRunner;
import app.database.WriteTask;
import params.ContentParams;
import client.ClientHolder;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.CaseMapper;

public final class ContentRequest extends RemoteLoadRequest<ContentParams, Void> {
    public ContentRequest(ContentParams cacheablePagedParams, DataSource localQuery, ClientHolder remoteQuery) {
        super(cacheablePagedParams, localQuery, remoteQuery);
    }

    @Override
    public final JobRunner.Handle buildQuery(DataSource localQuery, RemoteParams remoteParams) {
        // The cast requires the params passed in by RemoteLoadRequest.execute to be ContentParams;
        // any other RemoteParams type throws ClassCastException here.
        ContentParams params = (ContentParams) remoteParams;
        String id = params.id;
        boolean refresh = params.refresh;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new CaseMapper.HiddenFlagWriter(id, refresh));
        return writer.build(localQuery2.database);
    }
}
