/*
 * Gson adapter that maps a currency code string to java.util.Currency when reading and writes back
 * the code.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Currency;

public final class CurrencyTypeAdapter extends TypeAdapter<Currency> {
    @Override
    public final Currency read(JsonReader jsonReader) throws IOException {
        Currency currency = null;
        try {
            // A code that Currency.getInstance rejects, or a token that is not a string, is caught
            // and read as null, so the surrounding parse continues.
            currency = Currency.getInstance(jsonReader.nextString());
        } catch (Exception unused) {
        }
        return currency;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Currency currency) throws IOException {
        jsonWriter.value(currency.getCurrencyCode());
    }
}
