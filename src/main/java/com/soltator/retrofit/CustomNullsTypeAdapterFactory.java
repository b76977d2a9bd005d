package com.soltator.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter factory for one body class whose null fields must be written out as JSON null
 * (Gson leaves them out by default). Other types are left to the next factory.
 */
public class CustomNullsTypeAdapterFactory<T> implements TypeAdapterFactory {

    public final Class<T> type;

    public CustomNullsTypeAdapterFactory(Class<T> type) {
        this.type = type;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> typeToken) {
        if (typeToken.getRawType() != type) {
            return null;
        }
        final TypeAdapter<R> delegate = gson.getDelegateAdapter(this, typeToken);
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                boolean serializeNulls = out.getSerializeNulls();
                out.setSerializeNulls(true);
                try {
                    delegate.write(out, value);
                } finally {
                    out.setSerializeNulls(serializeNulls);
                }
            }

            @Override
            public R read(JsonReader in) throws IOException {
                return delegate.read(in);
            }
        };
    }
}
