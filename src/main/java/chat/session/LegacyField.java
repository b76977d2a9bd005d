package chat.session;

/**
 * Compatibility extension of prior form fields.
 */
@Deprecated
public final class LegacyField extends FormField {

    public int legacyValue;


    /**
     * Passes null for the label, options and value to the form field.
     */
    protected LegacyField() {
        super(null, null, false, null);
    }


}
