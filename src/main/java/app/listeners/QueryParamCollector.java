/*
 * Writes selected query parameters of a URI into a shared list as alternating name and value
 * entries.
 */
package app.listeners;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class QueryParamCollector implements Consumer {
    public final List params;
    public final Uri uri;

    public QueryParamCollector(ArrayList arrayList, Uri uri) {
        this.params = arrayList;
        this.uri = uri;
    }

    // Appends the parameter name followed by its value
    @Override
    public final void accept(Object obj) {
        List list = this.params;
        Uri uri = this.uri;
        String str = (String) obj;
        list.add(str);
        // getQueryParameter gives null for an absent name, so for ?a=1 and names a then b the list
        // gains a, 1, b, null.
        list.add(uri.getQueryParameter(str));
    }
}
