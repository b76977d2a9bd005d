/*
 * Converts Date values for Gson, always writing ISO 8601 strings. When reading, it tries three
 * formats in order: medium date-time in the default locale, the same style in US locale, then ISO
 * 8601. The parsed value is returned as java.util.Date, Timestamp or java.sql.Date according to
 * the requested type. Parsing holds the lock on localDateFormat, which is the one lock used around
 * both DateFormat instances.
 */
package com.soltator.gsonserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public class SoltatorDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
    public final DateFormat usDateFormat;
    public final DateFormat localDateFormat;

    public SoltatorDateAdapter() {
        this.usDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
        // The arguments 2 and 2 are DateFormat.MEDIUM for date and time, the same style as the US
        // format but in the device's default locale.
        this.localDateFormat = DateFormat.getDateTimeInstance(2, 2);
    }

    @Override
    public final JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        synchronized (localDateFormat) {
            // Writing ignores both locale formats, so they only affect reading.
            String dateFormatAsString = ISO8601Utils.format(src);

            return new JsonPrimitive(dateFormatAsString);
        }
    }

    @Override
    public final Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Non-primitive input such as an object or array is rejected before any parsing is tried.
        if (!(json instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }

        Date date;
        synchronized (localDateFormat) {
            try {
                // Each failure falls through to the next format, so an ISO 8601 string fails both
                // locale parses before it is read. Only a failure of all three raises
                // JsonParseException.
                date = localDateFormat.parse(json.getAsString());
            } catch (ParseException e) {
                try {
                    date = usDateFormat.parse(json.getAsString());
                } catch (ParseException secondEx) {
                    try {
                        date = ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
                    } catch (ParseException thirdEx) {
                        // If all three formats fail, the value cannot be deserialized.
                        throw new JsonParseException(json.getAsString(), thirdEx);
                    }

                }
            }
        }

        // Any requested type other than these three ends in IllegalArgumentException, not
        // JsonParseException, even after a successful parse.
        if (((typeOfT == Date.class) || (typeOfT == Timestamp.class) || (typeOfT == java.sql.Date.class))) {
            if (typeOfT == Date.class) {
                return date;
            } else if (typeOfT == Timestamp.class) {
                return new Timestamp(date.getTime());
            } else if (typeOfT == java.sql.Date.class) {
                return new java.sql.Date(date.getTime());
            }
        }
        throw new IllegalArgumentException(getClass() + " cannot deserialize to " + typeOfT);
    }
}
