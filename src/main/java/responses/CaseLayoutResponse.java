package responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The case form's layout as the cases server sends it: the form's name and label and its fields,
 * each with its name, label, whether it is required, read-only or hidden, its length and default.
 */
public final class CaseLayoutResponse {
    @SerializedName("name")
    public String name;

    @SerializedName("label")
    public String label;

    @SerializedName("fields")
    public List<Field> fields;

    public static final class Field {
        @SerializedName("name")
        public String name;

        @SerializedName("label")
        public String label;

        @SerializedName("required")
        public boolean required;

        @SerializedName("readOnly")
        public boolean readOnly;

        @SerializedName("hidden")
        public boolean hidden;

        @SerializedName("length")
        public int maxLength;

        @SerializedName("defaultValue")
        public String defaultValue;
    }
}
