package chat.session;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Generic fields that represent inputs and data selectors.
 */
public class FormField implements Serializable {

    public final String label;

    /**
     * Not final, so subclasses can change the value after construction, which also changes
     * equality.
     */
    public Object value;

    public final boolean required;

    public final String[] options;

    public FormField(String label, Object value, boolean required, String... options) {

        this.label = label;
        this.value = value;
        this.required = required;
        this.options = options;

    }

    @Override
    public final boolean equals(Object o) {

        if (o == null || !(o instanceof FormField))
            return false;

        FormField f = (FormField) o;

        // Labels match when both are null, as in a LegacyField, or when they are equal.
        if (label == null ? f.label != null : !label.equals(f.label))
            return false;

        // Values match when both are null or when they are equal.
        if (!(value != null && value.equals(f.value))) {
            if (value == null && f.value == null)
               ;
            else
                return false;
        }

        if (required != f.required)
            return false;

        // Compares option arrays element by element, and two null arrays count as equal.
        return Arrays.equals(options, f.options);
    }

}
