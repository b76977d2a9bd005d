// Stand-in for the Twitter Kit SDK's TwitterApiClient (twitter-core), which no registry serves.
// Builds the REST services of the public API for a session. Twitter sign-in can't be had here, so
// there is no session to sign requests with and the server refuses what is sent.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.core.services.StatusesService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final TwitterSession session;
    private final Retrofit retrofit;

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://api.twitter.com")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public StatusesService getStatusesService() {
        return createService(StatusesService.class);
    }

    public AccountService getAccountService() {
        return createService(AccountService.class);
    }
}
