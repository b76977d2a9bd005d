// Stand-in for the Twitter Kit SDK's BindingValues model (twitter-core), which no registry serves:
// the named values of a card.
package com.twitter.sdk.android.core.models;

import java.util.Collections;
import java.util.Map;

public class BindingValues {
    private final Map<String, Object> values;

    public BindingValues() {
        this(Collections.emptyMap());
    }

    public BindingValues(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }
}
