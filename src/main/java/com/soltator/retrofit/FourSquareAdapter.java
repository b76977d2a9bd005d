package com.soltator.retrofit;

import com.soltator.jsonModels.CompactVenuesResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Foursquare venue search that the place picker adds to the places the backend knows. The
 * service's address comes from the system property "foursquare.api.url" (ending in "/"), the
 * venue categories the search is limited to from "foursquare.categories" (comma-separated
 * category ids). Without an address every search fails with an IOException, which the callers
 * log; without categories the callers send no search.
 */
public final class FourSquareAdapter {

    /**
     * Set by the place picker before its background searches read it.
     */
    public static FourSquareAdapter instance;

    /**
     * Category ids a search is limited to, sent in pages of up to 100 per request.
     */
    public static final String[] CATEGORIES = readCategories(System.getProperty("foursquare.categories", ""));

    /**
     * ".invalid" never resolves (RFC 2606), so a search with no address set fails at once.
     */
    private static final String UNSET_BASE_URL = "http://foursquare.invalid/";

    public final FourSquareService service;

    public FourSquareAdapter() {
        this.service = new Retrofit.Builder()
                .baseUrl(System.getProperty("foursquare.api.url", UNSET_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FourSquareService.class);
    }

    private static String[] readCategories(String joined) {
        return joined.trim().isEmpty() ? new String[0] : joined.trim().split("\\s*,\\s*");
    }

    public interface FourSquareService {

        /**
         * Venues near ll ("latitude,longitude"), matching query when it is not null, in any of
         * the comma-separated categories.
         */
        @GET("venues/search")
        Call<CompactVenuesResponse> getVenues(@Query("ll") String ll, @Query("query") String query,
                @Query("categoryId") String categories);
    }
}
