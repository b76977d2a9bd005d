package chat.dorveno;

import java.util.ArrayList;

import chat.session.FormField;
import validation.Validatable;

public abstract class DorveNoField extends FormField implements Validatable {

    public final String placeholder;

    public final boolean editable;

    public final boolean required2;

    /**
     * Creates the field with its labels, data and options.
     *
     * @param placeholder The string kept as the field's own label.
     * @param label The label passed on to the form field.
     * @param formData Form data to be added to the field, if present.
     * @param main A flag indicating whether the field must have a value to be satisfied.
     * @param required The required flag of the form field.
     * @param validators The strings that become the options of the form field.
     */
    public DorveNoField(String placeholder, String label, Object formData, boolean main, boolean required, ArrayList validators) {

        // Throws NullPointerException on null validators; each element must be a String or toArray
        // throws ArrayStoreException.
        super(label, formData, required, (String[]) validators.toArray(new String[] { }));

        this.placeholder = placeholder;
        // Always false, so subclasses guarded by this flag always write their value.
        this.editable = false;
        // Kept apart from the inherited required flag and used only for satisfaction checks.
        this.required2 = main;

    }

    /**
     * A field counts as satisfied when it holds any value, or when required2 is false.
     */
    @Override
    public boolean isSatisfied() {
        return value != null || !required2;
    }

}
