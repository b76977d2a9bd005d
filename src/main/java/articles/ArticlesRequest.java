/*
 * Routes requests for a page of article summaries either to the local database or to the community
 * service. localFallback reads a cached list for the ListPageRequest. buildChatterRemote turns the
 * request's fields into query parameters on the knowledgeArticles URL, runs the request, unwraps
 * the response and maps it with SessionManager2. When the service has a localized language, it
 * also passes the result through a retry callback, and ArticleSummaryMapper then builds the
 * ArticleGroup. localFallbackWithData stores a fetched list and, for a category filter, the
 * category's article list too; buildRemote throws.
 */
package articles;

import app.network5.CommunityService;
import app.network5.ResponseMapper;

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
import app.cache.cases.DataSource;
import app.cache.cases.LocalDataSource;

import mapping.SessionManager2;

import okhttp3.HttpUrl;

import app.database.WriteTask;
import app.database.ReadTask;

import requests.EventRowMapper;

import util.SqlBuilder;
import chatter.ChatterRequest;
import client.ClientHolder;
import jobs.JobRunner;

/** Used to route requests for a {@link WineList} of articles. */
public final class ArticlesRequest extends CaseAction {
    public ArticlesRequest(ListPageRequest params, DataSource dsi, CommunityService cl) {
        super(params, dsi, cl, 1);
    }

    @Override
    public final Task localFallback(DataSource datasource, Options options) {
        // Options must be a ListPageRequest, or the cast throws.
        ListPageRequest options2 = (ListPageRequest) options;

        ReadTask.Builder queryBuilder = new ReadTask.Builder<>();
        queryBuilder.addStep(
            new ArticleOperations.ListQuery(options2)
        );
        return queryBuilder.build(((LocalDataSource) datasource).database);
    }

    @Override
    public final Task buildChatterRemote(ChatterRequest chatter, Options options) {
        CommunityService cl = (CommunityService) chatter;
        ListPageRequest options2 = (ListPageRequest) options;

        HttpUrl.Builder urlBuilder = cl.communityUrl.newBuilder();
        urlBuilder.addPathSegment("knowledgeArticles");

        // The categories filter is a JSON object with query as the key and sortField as the value,
        // so query "Topic" and sortField "Billing" give {"Topic":"Billing"}; with no sortField the
        // parameter is left out.
        if (options2.sortField != null) {
            urlBuilder.addQueryParameter("categories", SqlBuilder
                .builderOf("{\"")
                .append(options2.query).append("\":\"")
                .append(options2.sortField)
                .append("\"}")
                .toString()
            );
        }
        // Only maxPages equal to 1 sorts ascending; any other value, including 0, sorts
        // descending.
        if (options2.maxPages == 1) {
            urlBuilder.addQueryParameter("order", "ASC");
        } else {
            urlBuilder.addQueryParameter("order", "DESC");
        }

        // The server's pageNumber comes from startIndex, while the request's own pageNumber field
        // selects queryMethod below.
        urlBuilder.addQueryParameter("pageNumber", Integer.toString(options2.startIndex));
        urlBuilder.addQueryParameter("pageSize", Integer.toString(options2.pageSize));
        CharSequence charSequence = options2.searchTerm;
        // The search term is trimmed and wrapped in wildcards, so " tax " becomes "*tax*"; without
        // a term no q parameter is sent.
        if (charSequence != null) {
            urlBuilder.addQueryParameter("q", SqlBuilder
                .builderOf("*").append(charSequence.toString().trim()).append("*")
                .toString()
            );
        }
        String str;
        // pageNumber 1 maps to BELOW and 2 to ABOVE_OR_BELOW; any other value throws here, before
        // a request is made.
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
        // The same URL is used for the request and for the retry callback, so a retry repeats
        // these exact parameters.
        HttpUrl url = urlBuilder.build();
        RequestWrapper.RequestBuilder requestBuilder = cl.newJsonRequest(url);
        RequestWrapper wrapper = new RequestWrapper(requestBuilder);
        EventRowMapper mapper = EventRowMapper.create(
            cl.credentials, wrapper
        );
        // Execution starts here, and the following steps attach to the running task.
        JobRunner.Handle dataSourceTask = cl.client.execute(mapper);
        // The response is unwrapped before SessionManager2 maps it, so the retry sees the mapped
        // result.
        TaskImpl.FlatMapTask mapTask = new TaskImpl.FlatMapTask<>(dataSourceTask, new ResponseMapper(cl));
        TaskImpl mapTask2 = new TaskImpl.MapTask<>(mapTask, new SessionManager2());
        TaskImpl mapTask3;
        if (cl.hasLocalizedLanguage) {
            CommunityService.RetryCallback cacheForwarder = cl.new RetryCallback<>(
                url,
                ArticlePage.class
            );
            // With a localized language, the retry callback's task is used so an invalid-filter
            // answer is fetched again in the default language.
            mapTask2.addListener(cacheForwarder);
            mapTask3 = cacheForwarder.result;
        } else {
            mapTask3 = mapTask2;
        }
        // The summary mapping runs last, on either the retrying or the direct task.
        Task finalTask = mapTask3.map(
            new ArticleSummaryMapper(
                options2
            )
        );
        return finalTask;
    }

    @Override
    public final JobRunner.Handle localFallbackWithData(DataSource loader, Options options, Object data) {
        ListPageRequest stringPageRequest = (ListPageRequest) options;
        // Data must be the WineList from the remote path, or the cast throws.
        WineList wineList = (WineList) data;

        WriteTask.Builder builder = new WriteTask.Builder();
        builder.addStep(
            new ArticleOperations.ListWrite(stringPageRequest, wineList)
        );
        // The category's article list is written only when a sortField is set, which is the case
        // where the remote path sent a categories filter.
        if (stringPageRequest.sortField != null) {
            builder.addStep(new CategoryOperations.ArticleListWrite(
                stringPageRequest.sortField, wineList));
        }
        // All steps go into one WriteTask built against the LocalDataSource's database.
        return builder.build(((LocalDataSource) loader).database);
    }

    @Override
    public final String offlineMessage() {
        return "Could not fetch Articles";
    }

    // Knowledge requests go through the community service (kind 1), never the case client.
    @Override
    public final Task buildRemote(ClientHolder parent, Options options) {
        throw new UnsupportedOperationException();
    }
}
