/*
 * Resolves a list view id for a CaseListSpec. buildRemote fetches the list views through the
 * ClientHolder and picks an id with FindIdByKey. localFallback reads a stored id with
 * ListViewIdQuery, and localFallbackWithData stores an id with ListViewIdWriter. Every override
 * needs its options to be a CaseListSpec.
 */
package app.caselayout;

import app.database.ReadTask;
import app.database.WriteTask;
import app.options.Options;
import listviews.CaseListSpec;
import client.ClientHolder;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.ListViewIdWriter;
import app.cache.cases.ListViewIdQuery;
import app.tasks3.TaskImpl;
import app.tasks3.Task;

public final class OfflineListViewIdRequest extends CaseAction {
    public OfflineListViewIdRequest(CaseListSpec params, DataSource localQuery,
            ClientHolder remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(ClientHolder cachePolicy, Options options) {
        CaseListSpec params = (CaseListSpec) options;
        // FindIdByKey casts this task's result to a List of ListItem, so fetchListViews must
        // produce that type.
        TaskImpl.MapTask source = cachePolicy.fetchListViews();
        FindIdByKey mapper = new FindIdByKey(params);
        // When no list view key matches caseListName, the mapped result is the empty string, not
        // null.
        return new TaskImpl.MapTask<>(source, mapper);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        CaseListSpec params = (CaseListSpec) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadTask.Builder reader = new ReadTask.Builder<>();
        reader.addStep(new ListViewIdQuery(params));
        return reader.build(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        CaseListSpec params = (CaseListSpec) options;
        // The cast requires a String, which is what FindIdByKey returns; an empty string from a
        // miss passes through to the writer unchanged.
        String id = (String) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new ListViewIdWriter(params, id));
        return writer.build(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get List View Id, Offline";
    }
}
