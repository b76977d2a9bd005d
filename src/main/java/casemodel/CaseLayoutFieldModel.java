package casemodel;

import java.util.List;

/**
 * One field of the case form as its input views read it. The type code picks the input: 2, 3 and
 * 4 are text kinds, 5 a pick list.
 */
public interface CaseLayoutFieldModel {
    int getType();

    String getName();

    String getLabel();

    String getValue();

    boolean isRequired();

    int getMaxLength();

    List<? extends PickListValue> getPickListValues();
}
