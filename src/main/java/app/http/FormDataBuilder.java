/*
 * Wraps an OkHttp multipart builder; addFormDataPart forwards each name and value pair and returns
 * this so calls can be chained.
 */
package app.http;

import api.FormDataSink;

import okhttp3.MultipartBody;

public final class FormDataBuilder implements FormDataSink {

    public MultipartBody.Builder builder;

    public FormDataBuilder() {
        builder = new MultipartBody.Builder();
    }

    public final FormDataBuilder addFormDataPart(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }
}
