package app.caselayout;

import operations.ReadOperation;
import operations.WriteOperation;
import app.options.Options;
import params.OfflineListViewParams;
import remote.RequestContext;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;
import storage.LocalListViewIdWriter;
import storage.LocalListViewReader;
import tasks.ResultTask;
import app.tasks3.Task;

/**
 * Looks up a list view id by key, taking it from the remote list views or from the local database.
 */
public final class OfflineListViewIdRequest extends CaseAction {
    public OfflineListViewIdRequest(OfflineListViewParams params, DataSource localQuery,
            RequestContext remoteQuery) {
        super(params, localQuery, remoteQuery, 0);
    }

    @Override
    public final Task buildRemote(RequestContext cachePolicy, Options options) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        // The list views are fetched in full and then narrowed to a single id by FindIdByKey.
        ResultTask.MappedTask source = cachePolicy.fetchListViews();
        FindIdByKey mapper = new FindIdByKey(params);
        return new ResultTask.MappedTask<>(source, mapper);
    }

    @Override
    public final Task localFallback(DataSource localQuery, Options options) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        ReadOperation.Builder reader = new ReadOperation.Builder<>();
        reader.add(new LocalListViewReader(params));
        return reader.executeOn(localQuery2.database);
    }

    @Override
    public final Task localFallbackWithData(DataSource localQuery, Options options, Object data) {
        OfflineListViewParams params = (OfflineListViewParams) options;
        String id = (String) data;
        LocalDataSource localQuery2 = (LocalDataSource) localQuery;
        WriteOperation.Builder writer = new WriteOperation.Builder();
        writer.add(new LocalListViewIdWriter(params, id));
        return writer.executeOn(localQuery2.database);
    }

    @Override
    public final String offlineMessage() {
        return "Cannot Get List View Id, Offline";
    }
}
