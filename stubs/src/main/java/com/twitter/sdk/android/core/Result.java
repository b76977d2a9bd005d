// Stand-in for the Twitter Kit SDK's Result (twitter-core), which no registry serves: a call's data and response.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
