package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Map;

/**
 * A taste signal the user gave: its kind, the id of what it is about and extra values.
 */
public class SignalInput implements Serializable {
    public SignalType.Name type_name;
    public Long value;
    public Map<String, Object> metadata;

    public SignalInput(SignalType.Name type_name, Long value) {
        this.type_name = type_name;
        this.value = value;
    }

    public SignalInput(SignalType.Name type_name, Long value, Map<String, Object> metadata) {
        this.type_name = type_name;
        this.value = value;
        this.metadata = metadata;
    }
}
