package serialization;

import java.util.regex.Pattern;

import net.ContentType;

/** Holds reusable instances of JSON type representations. */
public final class JsonMediaTypes {
    public static final ContentType jsonMediaType;

    static {
        Pattern typePattern = ContentType.typePattern;
        // Parsed once when the class loads, so any failure surfaces as a class initialization
        // error.
        jsonMediaType = ContentType.Parser.parse("application/json; charset=utf-8");
    }
}
