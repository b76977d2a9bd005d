/*
 * A Consumer with two modes chosen at construction. Mode 0 copies each flavor-group map entry into
 * the target LinkedHashMap, which keeps insertion order. Any other mode treats the target as a Uri
 * and copies each query parameter whose name starts with "utm" into the analytics tracker's cache.
 */
package app.profile;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.analytics.AnalyticsTracker;

public final class ParamCollector implements Consumer {
    public final int mode;
    public final Object target;

    public ParamCollector(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        if (i == 0) {
            AbstractMap abstractMap = (LinkedHashMap) this.target;
            Map.Entry entry = (Map.Entry) obj;
            abstractMap.put((FlavorGroup) entry.getKey(), (ArrayList) entry.getValue());
            return;
        }
        Uri uri = (Uri) this.target;
        String str = (String) obj;
        if (str.startsWith("utm")) {
            AnalyticsTracker.cache.put(str, uri.getQueryParameter(str));
        }
    }
}
