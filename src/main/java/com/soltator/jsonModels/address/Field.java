/*
 * Gson model of one address form field: its input kind, title, value lists, length limit and mask,
 * validation and prefill settings, and the other fields and values that enable it. Fields without
 * SerializedName map to JSON keys spelled exactly as the field names.
 */
package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Field implements Serializable {
    public Type type;
    public String title;
    public FieldListEntry list;
    public FieldListEntry availableLocationsList;
    public Integer max_length;
    public String mask;
    public boolean must_validate;
    public boolean required;
    public String validate_request_path;
    public String prefill_request_path;
    public ArrayList<String> prefill_fields;
    public ExternalPrefills external_prefills;
    public ArrayList<FieldValue> enable_by_fields_and_values;

    /**
     * Field keys the code names for country, state and zip.
     */
    public static class Key {
        public static final String COUNTRY = "country";
        public static final String STATE = "state";
        public static final String ZIP = "zip";
    }

    public enum Type {
        @SerializedName("list")
        LIST,
        @SerializedName("phone")
        PHONE,
        @SerializedName("numerical")
        NUMERICAL
    }

    public static class FieldValue implements Serializable {
        public String field;
        public ArrayList<String> values;
    }
}
