package chat.dorveno;

import java.util.ArrayList;
import java.util.regex.Pattern;

import util.Checks;

/**
 * Field that provides structured selectable options.
 */
public final class PickListField extends DorveNoField {

    // Full list of entries available to select from.
    public final transient ArrayList options2;

    // Currently selected option.
    public transient PickListOption selected;

    /**
     * Creates the field from its builder.
     *
     * @param builder Values necessary to construct the field.
     */
    public PickListField(Builder builder) {

        // Argument order matters: label becomes the placeholder, description becomes the label,
        // multiple becomes required2 and enabled becomes the required flag.
        super(builder.label, builder.description, builder.initial == null ? null : builder.initial.value, builder.multiple, builder.enabled, builder.validators);

        // The builder's list is shared, not copied, so later changes to the builder change the
        // choices.
        this.options2 = builder.options;
        this.selected = builder.initial;

    }

    /**
     * Set a new value for the field, providing the string associated with the entry.
     *
     * NOTE: Only entries initially in the picklist can be selected.
     *
     * @param option The picklist option in the form of a {@link PickListField.PickListOption}
     */
    public final void select(Object option) {

        // Support any null value by resetting.
        if (!(option instanceof PickListOption) || (option == null || ((PickListOption) option).value == null)) {

            selected = null;

            if (!editable)
                value = null;

            return;

        }

        PickListOption p = (PickListOption) option;

        // Uses reference equality because PickListOption does not override equals, so only the
        // exact objects in the list match.
        if (options2.contains(p)) {

            selected = p;

            Object value = p.value;

            if (!editable)
                this.value = value;

            // An option not in the list leaves the current selection and value unchanged.
            return;

        }

    }

    /**
     * An option of the picklist, with its display label and value.
     */
    public static final class PickListOption {

        public String label;

        public Object value;

        /**
         * Takes the value first and the label second, the reverse of the field order.
         */
        public PickListOption(String value, String label) {

            this.label = label;
            this.value = value;

        }

    }

    /**
     * Utility class to build out the requisite components for picklist fields.
     */
    public static final class Builder {

        public String label;

        public String description;

        public ArrayList options = new ArrayList();

        public PickListOption initial;

        public boolean multiple;

        /**
         * Defaults to true, and this becomes the required flag of the form field.
         */
        public boolean enabled = true;

        public ArrayList validators = new ArrayList();

        public Builder() {

        }

        /**
         * Terminal operation in the fluent API for {@link PickListField.Builder} that constructs the field.
         *
         * Must be provided at least an initial list of options.
         *
         * @param label A label to provide when displaying the label in the interface.
         * @param description A description to be provided as part of the interface.
         */
        public final PickListField withLabel(String label, String description) {

            Pattern pattern = Checks.PATTERN;

            if (label == null)
                throw new NullPointerException("A display label must be declared");

            // Builds only when at least one option has been added.
            Checks.that("DorveNoPickListField cannot have an empty set of options", !this.options.isEmpty());

            // The label and description are stored on the builder, so reusing it overwrites the
            // earlier values.
            this.label = label;
            this.description = description;

            return new PickListField(this);

        }



    }

}
