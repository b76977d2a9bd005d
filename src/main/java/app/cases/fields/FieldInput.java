/*
 * Contract each case form input meets: focus, validation, current string value and an edit flag.
 */
package app.cases.fields;

import android.view.View;

import casemodel.CaseLayoutFieldModel;

public interface FieldInput<V extends View> {
    CaseLayoutFieldModel getField();

    void requestFocus();

    boolean hasFocus();

    boolean validate();

    String getValue();

    boolean isChanged();
}
