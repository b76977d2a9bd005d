/*
 * Declares the data-loading operations, each taking a typed page request and returning a Task for
 * its result, plus access to the ClientSettings and locale string; postRequest returns a TaskImpl
 * instead.
 */
package support;

import app.model.Section2;
import app.model.WineInfo;
import app.model.WineList;
import app.paging.ListPageRequest;
import app.paging.PairPageRequest;
import app.paging.SinglePageRequest;
import app.paging.StringPageRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

public interface Request {
    Task<Section2> loadArticle(SinglePageRequest request);
    Task<WineList> loadItems(ListPageRequest request);
    TaskImpl postRequest(PairPageRequest request);
    Task<WineInfo> loadDetails(StringPageRequest request);

    ClientSettings getSettings();
    String getLocale();
}
