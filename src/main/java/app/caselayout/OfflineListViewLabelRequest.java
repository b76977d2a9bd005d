/*
 * Resolves a list view label for a CaseListSpec. buildRemote fetches the list views through the
 * ClientHolder and picks a label with FindLabelByKey. localFallback reads a stored label with
 * ListViewLabelQuery, and localFallbackWithData stores a label with ListViewLabelWriter. Every
 * override needs its options to be a CaseListSpec.
 */
package app.caselayout;

import app.database.ReadTask;
import app.database.WriteTask;
import app.options.Options;
import listviews.CaseListSpec;
import client.ClientHolder;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import app.cache.cases.ListViewLabelQuery;
import app.cache.cases.ListViewLabelWriter;
import app.tasks3.TaskImpl;
import app.tasks3.Task;

public final class OfflineListViewLabelRequest extends CaseAction {
    public OfflineListViewLabelRequest(CaseListSpec params, DataSource localQuery,
            ClientHolder remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(ClientHolder cachePolicy, Options options) {
        CaseListSpec params = (CaseListSpec) options;
        // FindLabelByKey casts this task's result to a List of ListItem, so fetchListViews must
        // produce that type.
        TaskImpl.MapTask source = cachePolicy.fetchListViews();
        FindLabelByKey mapper = new FindLabelByKey(params);
        // When no list view key matches caseListName, the mapped result is the empty string, not
        // null.
        return new TaskImpl.MapTask<>(source, mapper);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        CaseListSpec params = (CaseListSpec) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadTask.Builder reader = new ReadTask.Builder<>();
        reader.addStep(new ListViewLabelQuery(params));
        return reader.build(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        CaseListSpec params = (CaseListSpec) options;
        // The cast requires a String, which is what FindLabelByKey returns; an empty string from a
        // miss passes through to the writer unchanged.
        String label = (String) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteTask.Builder writer = new WriteTask.Builder();
        writer.addStep(new ListViewLabelWriter(params, label));
        return writer.build(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get List View Label, Offline";
    }
}
