/*
 * Routes a request for one article's details either to the local database or to the community
 * service. localFallback reads the cached details for a StringPageRequest. buildChatterRemote
 * fetches the article as JSON from the knowledgeArticles path and converts it with
 * ArticleDetailMapper. It then flat-maps the result through DetailsMapper, which for a flagged
 * request holds completion back until a further task finishes. localFallbackWithData writes
 * fetched WineInfo back to the database, and buildRemote throws, so only the community-service
 * route produces a task.
 */
package articles;

import app.network5.CommunityService;

import app.caselayout.CaseAction;
import app.helpcenter.model.Article;
import app.http.RequestWrapper;
import app.model.WineInfo;
import app.options.Options;
import app.paging.StringPageRequest;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

import cache.ArticleOperations;
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;

import app.functional.Function2;

import okhttp3.HttpUrl;

import app.database.WriteTask;
import app.database.ReadTask;

import api.RequestFactory;

import results.ResultCache;
import chatter.ChatterRequest;
import client.ClientHolder;
import jobs.JobRunner;

/** Used to route requests for {@link WineInfo} */
public final class ArticleDetailsRequest extends CaseAction {
    public final ResultCache resultCache;

    public ArticleDetailsRequest(
        StringPageRequest stringPageRequest,
        DataSource dataSource,
        CommunityService client,
        ResultCache resultCache) {
        // The last argument, 1, goes to CaseAction unchanged; the request, data source and client
        // are kept there for the fallback and remote builders.
        super(stringPageRequest, dataSource, client, 1);
        this.resultCache = resultCache;
    }

    @Override
    public final Task localFallback(DataSource dataSource, Options options) {
        // Options must be a StringPageRequest, or the cast throws ClassCastException before any
        // query is built.
        StringPageRequest stringPageRequest = (StringPageRequest) options;

        ReadTask.Builder queryBuilder = new ReadTask.Builder<>();
        queryBuilder.addStep(
            new ArticleOperations.DetailsQuery(stringPageRequest)
        );
        // The read runs against the database of a LocalDataSource, so any other DataSource type
        // fails the cast.
        return queryBuilder.build(((LocalDataSource) dataSource).database);
    }

    @Override
    public final Task buildChatterRemote(ChatterRequest chatter, Options options) {
        CommunityService client = (CommunityService) chatter;
        StringPageRequest stringPageRequest = (StringPageRequest) options;
        HttpUrl.Builder urlBuilder = client.communityUrl.newBuilder();
        urlBuilder.addPathSegment("knowledgeArticles");
        // The request's cursor is used as the article identifier; addPathSegment percent-encodes
        // it, so a cursor containing "/" stays a single segment.
        urlBuilder.addPathSegment(stringPageRequest.cursor);
        HttpUrl url = urlBuilder.build();
        RequestWrapper.RequestBuilder requestBuilder = client.newJsonRequest(url);
        RequestWrapper wrapper = new RequestWrapper(requestBuilder);
        ArticleDetailMapper function = new ArticleDetailMapper();
        // The response body is parsed with the service's Gson into an Article, sent with the
        // service's credentials.
        TaskImpl dataSourceTask = client.client.execute(
            RequestFactory.create(
                client.credentials, wrapper, Article.class, client.gson
            )
        );
        // Both branches end with the same ArticleDetailMapper step; only the task it maps from
        // differs.
        TaskImpl mapTask;
        if (client.hasLocalizedLanguage) {
            CommunityService.RetryCallback mapper = client.new RetryCallback<>(
                url, Article.class
            );
            // With a localized language, the retry callback's task replaces the raw task, so an
            // invalid-filter answer is fetched again in the default language.
            dataSourceTask.addListener(mapper);
            dataSourceTask = mapper.result;
            mapTask = new TaskImpl.MapTask<>(dataSourceTask, function);
        } else {
            mapTask = new TaskImpl.MapTask<>(dataSourceTask, function);
        }
        Function2 detailsMapper = new DetailsMapper(this, stringPageRequest);
        // A flat map is used because DetailsMapper returns a task rather than a value, so the
        // outer task finishes when that inner task does.
        return new TaskImpl.FlatMapTask<>(mapTask, detailsMapper);
    }

    @Override
    public final JobRunner.Handle localFallbackWithData(DataSource loader, Options options, Object data) {
        // Data must be the WineInfo produced by the remote path, or the cast throws.
        WineInfo info = (WineInfo) data;

        WriteTask.Builder builder = new WriteTask.Builder();
        builder.addStep(
            new ArticleOperations.DetailsWrite(info)
        );
        return builder.build(((LocalDataSource) loader).database);
    }

    @Override
    public final String offlineMessage() {
        return "Could not fetch Article Details";
    }

    // Knowledge requests go through the community service (kind 1), never the case client.
    @Override
    public final Task buildRemote(ClientHolder parent, Options options) {
        throw new UnsupportedOperationException();
    }
}
