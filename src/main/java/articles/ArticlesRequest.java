package articles;

import api.ApiClient;
import api.ResponseUnwrapper;

import app.caselayout.CaseAction;
import app.helpcenter.model.ArticlePage;
import app.http.RequestWrapper;
import app.model.WineList;
import app.options.Options;
import app.paging.ListPageRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

import cache.ArticleOperations;
import cache.CategoryOperations;
import cache.Property;

import mapping.SessionManager2;

import net.WebUrl;

import app.request.cache.Operation;

import query.ApiCommand;
import query.ApiQuery;

import requests.EventRowMapper;

import util.SqlBuilder;

/** Used to route requests for a {@link WineList} of articles. */
public final class ArticlesRequest extends CaseAction {
    public ArticlesRequest(ListPageRequest params, Property dsi, ApiClient cl) {
        super(params, dsi, cl, 1);
    }

    @Override
    public final Task buildCacheQuery(Property datasource, Options options) {
        ListPageRequest options2 = (ListPageRequest) options;

        ApiQuery.ApiQueryBuilder queryBuilder = new ApiQuery.ApiQueryBuilder<>();
        queryBuilder.add(
            new ArticleOperations.ListQuery(options2)
        );
        return queryBuilder.build(datasource.connection);
    }

    @Override
    public final Task buildRemote(ApiClient cl, Options options) {
        ListPageRequest options2 = (ListPageRequest) options;

        WebUrl.FilterUrlBuilder urlBuilder = cl.baseUrl.newBuilder();
        urlBuilder.addPathSegment("knowledgeArticles");

        if (options2.sortField != null) {
            // With query "cat" and sortField "news", this gives categories={"cat":"news"}; query
            // is not escaped, so quotes in it change the JSON.
            urlBuilder.addQueryParameter("categories", SqlBuilder
                .builderOf("{\"")
                .append(options2.query).append("\":\"")
                .append(options2.sortField)
                .append("\"}")
                .toString()
            );
        }
        // maxPages selects sort order: exactly 1 gives ASC and any other value, including 0, gives
        // DESC.
        if (options2.maxPages == 1) {
            urlBuilder.addQueryParameter("order", "ASC");
        } else {
            urlBuilder.addQueryParameter("order", "DESC");
        }

        // startIndex is sent as pageNumber, and pageNumber below drives queryMethod instead.
        urlBuilder.addQueryParameter("pageNumber", Integer.toString(options2.startIndex));
        urlBuilder.addQueryParameter("pageSize", Integer.toString(options2.pageSize));
        CharSequence charSequence = options2.searchTerm;
        if (charSequence != null) {
            // A search term "  wine " becomes q=*wine*; it is trimmed before the wildcards are
            // added.
            urlBuilder.addQueryParameter("q", SqlBuilder
                .builderOf("*").append(charSequence.toString().trim()).append("*")
                .toString()
            );
        }
        String str;
        // Only 1 and 2 are valid here; any other value throws before a request is sent.
        switch (options2.pageNumber) {
            case 1: {
                str = "BELOW";
                break;
            }
            case 2: {
                str = "ABOVE_OR_BELOW";
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown query method");
            }
        }
        urlBuilder.addQueryParameter("queryMethod", str);
        WebUrl url = urlBuilder.build();
        RequestWrapper.RequestBuilder requestBuilder = cl.newRequest(url);
        RequestWrapper wrapper = new RequestWrapper(requestBuilder);
        EventRowMapper mapper = EventRowMapper.create(
            cl.httpClient, wrapper
        );
        Operation.OperationTask dataSourceTask = cl.executor.execute(mapper);
        // The response is unwrapped before SessionManager2 maps it, so caching sees the mapped
        // result.
        TaskImpl.FlatMapTask mapTask = new TaskImpl.FlatMapTask<>(dataSourceTask, new ResponseUnwrapper(cl));
        TaskImpl mapTask2 = new TaskImpl.MapTask<>(mapTask, new SessionManager2());
        TaskImpl mapTask3;
        if (cl.cachingEnabled) {
            ApiClient.CachingObserver cacheForwarder = cl.new CachingObserver<>(
                url,
                ArticlePage.class
            );
            // With caching enabled, the cache observer's task is used so the summaries are built
            // from what was cached.
            mapTask2.forwardTo(cacheForwarder);
            mapTask3 = cacheForwarder.task;
        } else {
            mapTask3 = mapTask2;
        }
        // The summary mapping runs last, on either the cached or the direct task.
        Task finalTask = mapTask3.map(
            new ArticleSummaryMapper(
                options2
            )
        );
        return finalTask;
    }

    @Override
    public final Operation.OperationTask buildRemoteWithData(Property loader, Options options, Object data) {
        ListPageRequest stringPageRequest = (ListPageRequest) options;
        WineList wineList = (WineList) data;

        ApiCommand.ApiCommandBuilder builder = new ApiCommand.ApiCommandBuilder();
        builder.add(
            new ArticleOperations.ListWrite(stringPageRequest, wineList)
        );
        // With a sortField, the list is also written under that category as part of the same
        // command.
        if (stringPageRequest.sortField != null) {
            builder.add(new CategoryOperations.ArticleListWrite(
                stringPageRequest.sortField, wineList));
        }
        // Both writes are built into one command on the same connection.
        return builder.build(loader.connection);
    }

    @Override
    public final String offlineMessage() {
        return "Could not fetch Articles";
    }
}
