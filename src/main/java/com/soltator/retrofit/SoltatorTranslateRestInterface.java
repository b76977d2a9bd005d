/*
 * Two Retrofit calls on the translation service, both pinned to API version 3.0. One posts a list
 * of texts and returns an array of BingTranslate results; the other lists the languages
 * translation supports.
 */
package com.soltator.retrofit;

import com.soltator.restmanager.jsonModels.BingTranslate;
import com.soltator.restmanager.jsonModels.Language;

import app.util2.TranslationList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The translation service; every call carries a bearer token from
 * {@link SoltatorTranslateTokenRestInterface}.
 */
public interface SoltatorTranslateRestInterface {

    /**
     * from and to are added as query parameters next to the fixed api-version.
     */
    @POST("translate?api-version=3.0")
    Call<BingTranslate[]> translate(
            @Header("Authorization") String authorization,
            @Body TranslationList texts,
            @Query("from") String from,
            @Query("to") String to);

    @GET("languages?api-version=3.0&scope=translation")
    Call<Language> getLanguagesForTranslate(@Header("Authorization") String authorization);
}
