/*
 * Checks a Gson date adapter through two paths. Registered for Date, it reads an ISO 8601 UTC
 * string as the matching epoch milliseconds and writes it back as the same string. Called
 * directly, it returns a Timestamp when asked for one and rejects a non-primitive element or a
 * target type that is not a Date.
 */
package com.soltator.gsonserializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import java.sql.Timestamp;
import java.util.Date;
import org.junit.Test;

public class SoltatorDateAdapterTest {

    // registered as the backend client registers it
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new SoltatorDateAdapter()).create();

    /**
     * The same instant must come back both as the millisecond count and as the original string, so
     * any loss of seconds or time zone shows up.
     */
    @Test
    public void backendDatesRoundTripAsIso8601() {
        Date date = gson.fromJson("\"2020-03-04T05:06:07Z\"", Date.class);
        assertEquals(1583298367000L, date.getTime());
        assertEquals("\"2020-03-04T05:06:07Z\"", gson.toJson(date, Date.class));
    }

    @Test
    public void timestampTargetsAndNonStringsAreHandled() {
        SoltatorDateAdapter adapter = new SoltatorDateAdapter();
        // The target type decides the class that comes back: asked for Timestamp, the adapter
        // builds a Timestamp holding the same milliseconds.
        Date timestamp = adapter.deserialize(new JsonPrimitive("2020-03-04T05:06:07Z"), Timestamp.class, null);
        assertEquals(Timestamp.class, timestamp.getClass());
        assertEquals(1583298367000L, timestamp.getTime());
        // A JsonArray is not a string primitive, so the adapter throws JsonParseException rather
        // than reading a date from it.
        assertThrows(JsonParseException.class, () -> adapter.deserialize(new JsonArray(), Date.class, null));
        // Long is not a Date type, so even a well-formed date string is refused, here with
        // IllegalArgumentException rather than JsonParseException.
        assertThrows(IllegalArgumentException.class,
                () -> adapter.deserialize(new JsonPrimitive("2020-03-04T05:06:07Z"), Long.class, null));
    }
}
