package articles;

import api.ApiClient;

import app.caselayout.CaseAction;
import app.helpcenter.model.Article;
import app.http.RequestWrapper;
import app.model.WineInfo;
import app.options.Options;
import app.paging.StringPageRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

import cache.ArticleOperations;
import cache.Property;

import app.functional.Function2;

import net.WebUrl;

import app.request.cache.Operation;

import query.ApiCommand;
import query.ApiQuery;

import requests.TypedRequest;

import results.ResultCache;

/** Used to route requests for {@link WineInfo} */
public final class ArticleDetailsRequest extends CaseAction {
    public final ResultCache resultCache;

    public ArticleDetailsRequest(
        StringPageRequest stringPageRequest,
        Property dataSource,
        ApiClient client,
        ResultCache resultCache) {
        super(stringPageRequest, dataSource, client, 1);
        this.resultCache = resultCache;
    }

    @Override
    public final Task buildCacheQuery(Property dataSource, Options options) {
        StringPageRequest stringPageRequest = (StringPageRequest) options;

        ApiQuery.ApiQueryBuilder queryBuilder = new ApiQuery.ApiQueryBuilder<>();
        queryBuilder.add(
            new ArticleOperations.DetailsQuery(stringPageRequest)
        );
        return queryBuilder.build(dataSource.connection);
    }

    @Override
    public final Task buildRemote(ApiClient client, Options options) {
        StringPageRequest stringPageRequest = (StringPageRequest) options;
        WebUrl.FilterUrlBuilder urlBuilder = client.baseUrl.newBuilder();
        urlBuilder.addPathSegment("knowledgeArticles");
        // The cursor becomes the path segment after knowledgeArticles, for example
        // knowledgeArticles/abc.
        urlBuilder.addPathSegment(stringPageRequest.cursor);
        WebUrl url = urlBuilder.build();
        RequestWrapper.RequestBuilder requestBuilder = client.newRequest(url);
        RequestWrapper wrapper = new RequestWrapper(requestBuilder);
        com.google.android.play.core.appupdate.d_2 function = new com.google.android.play.core.appupdate.d_2();
        // The HTTP response is parsed as an Article using the client's converter.
        TaskImpl dataSourceTask = client.executor.execute(
            TypedRequest.create(
                client.httpClient, wrapper, Article.class, client.converter
            )
        );
        TaskImpl mapTask;
        if (client.cachingEnabled) {
            ApiClient.CachingObserver mapper = client.new CachingObserver<>(
                url, Article.class
            );
            // With caching on, the cache observer's task replaces the raw task, so the mapping
            // below reads cached results.
            dataSourceTask.forwardTo(mapper);
            dataSourceTask = mapper.task;
            // Both branches apply the same function; only the source task differs.
            mapTask = new TaskImpl.MapTask<>(dataSourceTask, function);
        } else {
            mapTask = new TaskImpl.MapTask<>(dataSourceTask, function);
        }
        Function2 detailsMapper = new DetailsMapper(this, stringPageRequest);
        // FlatMap lets DetailsMapper return a task, which delays the result for flagged requests.
        return new TaskImpl.FlatMapTask<>(mapTask, detailsMapper);
    }

    @Override
    public final Operation.OperationTask buildRemoteWithData(Property loader, Options options, Object data) {
        WineInfo info = (WineInfo) data;

        ApiCommand.ApiCommandBuilder builder = new ApiCommand.ApiCommandBuilder();
        builder.add(
            new ArticleOperations.DetailsWrite(info)
        );
        return builder.build(loader.connection);
    }

    @Override
    public final String offlineMessage() {
        // Shown when details cannot be fetched while offline.
        return "Could not fetch Article Details";
    }
}
