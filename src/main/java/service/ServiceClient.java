package service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import api.ApiCalls;
import network.ApiRequest;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import payload.AttributesPayload;
import payload.CustomFieldsPayload;
import responses.CaseDetailPayload;
import serialization.AttributesAdapter;
import serialization.CustomFieldAdapter;

/**
 * The case service of a community: the addresses of its REST resources under
 * services/data/{apiVersion}, the JSON converter and the executor of its requests. The converter
 * reads the service's dates and its records' attributes and custom fields.
 */
public final class ServiceClient {
    public final HttpUrl communityUrl;
    public final String apiVersion;
    public final Gson jsonConverter;
    public final ApiCalls callExecutor;

    public ServiceClient(HttpUrl communityUrl, String apiVersion, OkHttpClient httpClient) {
        this.communityUrl = communityUrl;
        this.apiVersion = apiVersion;
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Gson plain = builder.create();
        this.jsonConverter = builder
                .registerTypeAdapter(AttributesPayload.class, new AttributesAdapter())
                .registerTypeAdapter(CustomFieldsPayload.class, new CustomFieldAdapter())
                .registerTypeAdapter(CaseDetailPayload.class, new CaseDetailPayload.Deserializer(plain))
                .create();
        this.callExecutor = new ApiCalls(httpClient, jsonConverter);
    }

    public static Request.Builder newRequestBuilder() {
        return new Request.Builder().header("Accept", "application/json");
    }

    public ApiRequest createRequest(Request request, Class<?> responseType) {
        return new ApiRequest(request, responseType);
    }

    /**
     * The community's own address; other resources are named from it.
     */
    public HttpUrl baseUrl() {
        return communityUrl;
    }

    /**
     * services/data/{apiVersion}
     */
    public HttpUrl dataUrl() {
        return communityUrl.newBuilder().addPathSegment("services").addPathSegment("data").addPathSegment(apiVersion).build();
    }

    public HttpUrl sobjectsUrl() {
        return dataUrl().newBuilder().addPathSegment("sobjects").addPathSegment("Case").build();
    }

    public HttpUrl communitiesUrl() {
        return dataUrl().newBuilder().addPathSegment("connect").addPathSegment("communities").build();
    }

    /**
     * Cases are created through a quick action, named by the path that follows.
     */
    public HttpUrl caseCreateUrl() {
        return dataUrl().newBuilder().addPathSegment("quickActions").build();
    }
}
