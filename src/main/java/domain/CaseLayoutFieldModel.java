/*
 * Describes one form field and lets callers change it: setValue replaces the value and markHidden
 * hides it, while the other methods only read its label, limits and options.
 */
package domain;

import java.util.List;

/**
 * One field of a case form layout.
 */
public interface CaseLayoutFieldModel {
    List<? extends PickListValue> options();
    void markHidden();
    void setValue(String value);
    String getLabel();
    String getName();
    String getValue();
    boolean isHidden();
    int minLength();
    int maxLength();
    boolean required();
    boolean editable();
    int getFieldType();
    boolean isRequired();
    boolean isReadOnly();
    int getMaxLength();
    List<? extends PickListValue> getPickListValues();
}
