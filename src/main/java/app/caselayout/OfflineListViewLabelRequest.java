package app.caselayout;

import operations.ReadOperation;
import operations.WriteOperation;
import app.options.Options;
import params.OfflineListViewParams;
import remote.RequestContext;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import storage.LocalListViewLabelReader;
import storage.LocalListViewLabelWriter;
import tasks.ResultTask;
import app.tasks3.Task;

/**
 * Looks up a list view label by key, taking it from the remote list views or from the local
 * database.
 */
public final class OfflineListViewLabelRequest extends CaseAction {
    public OfflineListViewLabelRequest(OfflineListViewParams params, DataSource localQuery,
            RequestContext remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(RequestContext cachePolicy, Options options) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        // Uses the same list views fetch as the id lookup, but FindLabelByKey keeps only the
        // label.
        ResultTask.MappedTask source = cachePolicy.fetchListViews();
        FindLabelByKey mapper = new FindLabelByKey(params);
        return new ResultTask.MappedTask<>(source, mapper);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadOperation.Builder reader = new ReadOperation.Builder<>();
        reader.add(new LocalListViewLabelReader(params));
        return reader.executeOn(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        String label = (String) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteOperation.Builder writer = new WriteOperation.Builder();
        writer.add(new LocalListViewLabelWriter(params, label));
        return writer.executeOn(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get List View Label, Offline";
    }
}
