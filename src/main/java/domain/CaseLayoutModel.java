package domain;

import java.util.List;

/**
 * A group of fields in a case form layout.
 */
public interface CaseLayoutModel {
    List<? extends CaseLayoutFieldModel> fields();
    String getLabel();
    String getName();
    List<? extends CaseLayoutFieldModel> getFields();
}
