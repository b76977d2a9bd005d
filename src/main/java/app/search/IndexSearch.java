/*
 * Runs queries against one fixed search index through a SearchClient. search hands a new
 * SearchRequest's task to that request's executor and returns the request. encodeQuery sends a
 * query through the client and returns the bytes send produces. It prefers hosts whose cache entry
 * is missing, invalid or expired, and falls back to the full host list when none qualify.
 */
package app.search;

import callback.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndexSearch {
    public SearchClient client;
    public String encodedIndexName;
    public String indexName;

    public IndexSearch(SearchClient searchClient) {
        try {
            this.client = searchClient;
            // The index name is fixed. It is URL-encoded once here for request paths, while the
            // raw name is kept for toString. UTF-8 is a charset every Java platform must support,
            // so the catch only rethrows in theory.
            String encode = URLEncoder.encode("WINES_prod", "UTF-8");
            this.encodedIndexName = encode;
            this.indexName = "WINES_prod";
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String toString() {
        // Yields "IndexSearch{WINES_prod}".
        return String.format("%s{%s}", new Object[]{IndexSearch.class.getSimpleName(), this.indexName});
    }

    public final SearchRequest search(SearchParams searchParams, RequestCallback callback) {
        // The request receives a new SearchParams built from the caller's object, not that object
        // itself.
        SearchParams paramsCopy = new SearchParams(searchParams);
        // Throws NullPointerException here if no client is set, before any task is executed.
        SearchRequest searchRequest = new SearchRequest(this, Objects.requireNonNull(this.client), callback, paramsCopy);
        searchRequest.executor.execute(searchRequest.task);
        return searchRequest;
    }

    public final byte[] encodeQuery(SearchParams searchParams) throws SearchError {
        try {
            String qs = QueryParams.toQueryString(searchParams.values);
            // Non-empty parameters go to the index's /query path with send code 2, as a JSON body
            // {"params": "<query string>"}. Empty parameters go to the bare index path with code 1
            // and no body.
            if (qs.length() > 0) {
                JSONObject body = new JSONObject();
                body.put("params", qs);
                RequestDispatcher requestDispatcher = this.client;
                String path = "/1/indexes/" + this.encodedIndexName + "/query";
                String bodyJson = body.toString();
                List<String> list = requestDispatcher.hosts;
                ArrayList arrayList = new ArrayList();
                for (String host : list) {
                    RequestDispatcher.CacheEntry cachedValue = requestDispatcher.cache.get(host);
                    // The nested comparison is just age >= cacheTtl. With a lifetime of 300000 ms,
                    // a host whose entry was stamped 200000 ms ago is left out, while one stamped
                    // 300000 ms ago is included. Hosts with no entry or an invalid one are always
                    // included.
                    boolean stale = cachedValue == null || cachedValue.invalid || ((new Date().getTime() - cachedValue.timestamp) > requestDispatcher.cacheTtl ? 1 : ((new Date().getTime() - cachedValue.timestamp) == requestDispatcher.cacheTtl ? 0 : -1)) >= 0;
                    if (stale) {
                        arrayList.add(host);
                    }
                }
                // If every host has a fresh entry, the full list is passed instead, so send gets
                // an empty host list only when hosts itself is empty.
                return requestDispatcher.send(2, path, bodyJson, arrayList.isEmpty() ? list : arrayList, requestDispatcher.readTimeout, requestDispatcher.connectTimeout);
            }
            RequestDispatcher requestDispatcher = this.client;
            StringBuilder sb = new StringBuilder();
            sb.append("/1/indexes/");
            sb.append(this.encodedIndexName);
            List<String> list = requestDispatcher.hosts;
            ArrayList arrayList = new ArrayList();
            for (String host : list) {
                RequestDispatcher.CacheEntry cachedValue = requestDispatcher.cache.get(host);
                // Same host selection as the branch above: a host is kept when its entry is
                // missing, invalid or at least cacheTtl old.
                if (cachedValue == null || cachedValue.invalid || ((new Date().getTime() - cachedValue.timestamp) > requestDispatcher.cacheTtl ? 1 : ((new Date().getTime() - cachedValue.timestamp) == requestDispatcher.cacheTtl ? 0 : -1)) >= 0) {
                    arrayList.add(host);
                }
            }
            return requestDispatcher.send(1, sb.toString(), null, !arrayList.isEmpty() ? arrayList : list, requestDispatcher.readTimeout, requestDispatcher.connectTimeout);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
