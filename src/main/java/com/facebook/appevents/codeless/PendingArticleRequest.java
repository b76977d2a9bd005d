package com.facebook.appevents.codeless;

import listeners.SalesforceHelper;

/**
 * A pending knowledge request that ClientRequestCallback reads once the knowledge client is
 * ready: pageRequest is the page request of the article, activity the activity that opens chat
 * for its details.
 */
public final class PendingArticleRequest implements SalesforceHelper.RequestHolder {
    public final Object pageRequest;
    public final Object activity;

    public PendingArticleRequest(Object pageRequest, Object activity) {
        this.pageRequest = pageRequest;
        this.activity = activity;
    }
}
