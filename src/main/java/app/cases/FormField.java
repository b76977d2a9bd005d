/*
 * Describes one form field: name, label, current value, three flags, two length numbers and
 * optional pick-list options. Apart from the public fields, only setValue and markHidden change it
 * after construction, and markHidden can only hide the field. Each getter reads a stored field,
 * several of them under a second name.
 */
package app.cases;

import domain.CaseLayoutFieldModel;
import domain.PickListValue;

import java.util.Collections;
import java.util.List;

/**
 * FormField — implementation of {@code CaseLayoutFieldModel}
 * interface.
 */
public final class FormField implements CaseLayoutFieldModel {

    public String name;
    public String label;
    public String value;
    public boolean required;
    public boolean editable;
    public boolean hidden;

    public int maxLength;
    public int minLength;

    public List<PickListValue> options;

    /**
     * maxLength comes before minLength in the argument list and both are ints, so swapping them
     * compiles without error.
     */
    public FormField(
            String name,
            String label,
            boolean required,
            boolean editable,
            boolean hidden,
            int maxLength,
            int minLength,
            String value,
            List<PickListValue> options
    ) {
        this.name = name;
        this.label = label;
        this.required = required;
        this.editable = editable;
        this.hidden = hidden;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.value = value;
        this.options = options;
    }

    @Override
    public List<? extends PickListValue> options() {
        // Null options read as an empty list; a non-null list is returned unwrapped, so whether
        // callers can modify it depends on the list passed in.
        return this.options == null ? Collections.emptyList() : this.options;
    }

    @Override
    public void markHidden() { this.hidden = true; }

    @Override
    public void setValue(String value) { this.value = value; }

    @Override public String getLabel() { return this.label; }
    @Override public String getName() { return this.name; }
    @Override public String getValue() { return this.value; }
    @Override public boolean isHidden() { return this.hidden; }
    @Override public int minLength() { return this.minLength; }
    @Override public int maxLength() { return this.maxLength; }
    @Override public boolean required() { return this.required; }
    @Override public boolean editable() { return this.editable; }
    /**
     * getFieldType() reads maxLength, isReadOnly() reads editable and getMaxLength() reads
     * minLength; getPickListValues() goes through options(), so it also turns null into an empty
     * list.
     */
    @Override public int getFieldType() { return this.maxLength; }
    @Override public boolean isRequired() { return this.required; }
    @Override public boolean isReadOnly() { return this.editable; }
    @Override public int getMaxLength() { return this.minLength; }
    @Override public List<? extends PickListValue> getPickListValues() { return options(); }

}
