package com.soltator.retrofit;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * Issues the short-lived access tokens of the translation service.
 */
public interface SoltatorTranslateTokenRestInterface {

    @POST("sts/v1.0/issueToken")
    Call<String> issueToken();
}
