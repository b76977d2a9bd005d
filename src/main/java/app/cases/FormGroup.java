/*
 * Names and labels a group of layout fields. fields() and getFields() both return the stored list
 * itself, with no null-to-empty handling, so a group built with null returns null and edits to the
 * list show through.
 */
package app.cases;

import domain.CaseLayoutFieldModel;
import domain.CaseLayoutModel;

import java.util.ArrayList;
import java.util.List;

/**
 * FormGroup — implementation of {@code CaseLayoutModel}
 * interface.
 */
public final class FormGroup implements CaseLayoutModel {

    public String name;
    public String label;

    public List<CaseLayoutFieldModel> fields;

    public FormGroup(
            String name,
            String label,
            ArrayList<CaseLayoutFieldModel> fields
    ) {
        this.name = name;
        this.label = label;
        this.fields = fields;
    }

    @Override public List<? extends CaseLayoutFieldModel> fields() { return this.fields; }
    @Override public String getLabel() { return this.label; }
    @Override public String getName() { return this.name; }
    @Override public List<? extends CaseLayoutFieldModel> getFields() { return this.fields; }

}
