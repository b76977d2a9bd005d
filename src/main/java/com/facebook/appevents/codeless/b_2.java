package com.facebook.appevents.codeless;

import listeners.SalesforceHelper;

/**
 * A pending knowledge request that ClientRequestCallback reads once the knowledge client is
 * ready: b is the page request of the article, c the activity that opens chat for its details.
 */
public final class b_2 implements SalesforceHelper.RequestHolder {
    public final Object b;
    public final Object c;

    public b_2(Object pageRequest, Object activity) {
        this.b = pageRequest;
        this.c = activity;
    }
}
