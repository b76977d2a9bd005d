package serialization;

import okhttp3.MediaType;

/** Holds reusable instances of JSON type representations. */
public final class JsonMediaTypes {
    public static final MediaType JSON;

    static {
        // Parsed once when the class loads, so any failure surfaces as a class initialization
        // error.
        JSON = MediaType.get("application/json; charset=utf-8");
    }
}
