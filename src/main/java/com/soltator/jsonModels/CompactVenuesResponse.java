package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of a Foursquare venue search.
 */
public class CompactVenuesResponse implements Serializable {
    public Response response;

    public static class Response implements Serializable {
        public List<CompactVenue> venues;
    }
}
