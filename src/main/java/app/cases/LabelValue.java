/*
 * Pick-list option made of a label and a value; toString() returns the label, so the label is what
 * appears whenever the option is converted to a string.
 */
package app.cases;

import domain.PickListValue;

public final class LabelValue implements PickListValue {

    public String label;
    public String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override public String getLabel() {
        return this.label;
    }

    @Override public String getValue() {
        return this.value;
    }

    @Override public String toString() {
        return this.label;
    }

};
