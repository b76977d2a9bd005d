/*
 * Binds a text input layout and its edit text to a case layout field of type code 2, 3 or 4. It
 * shows the stored value, sets keyboard and line rules per type, and validates the trimmed text.
 * It also listens to its own edit text: focus shows or hides the length counter, and each text
 * change clears a shown error and updates the changed flag.
 */
package app.cases.fields;

import android.content.res.Resources;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.salesforce.android.cases.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

import casemodel.CaseLayoutFieldModel;

import util.AliasBuilder;

import app.network5.RequestFocusRunnable;

import android.text.TextUtils;

public final class TextFieldInput implements FieldInput<SalesforceTextInputLayout>, View.OnFocusChangeListener, TextWatcher {
    public SalesforceTextInputLayout inputLayout;
    public CaseLayoutFieldModel field;
    public EditText editText;

    public String lastValue = "";
    public boolean changed;

    public TextFieldInput(SalesforceTextInputLayout view, CaseLayoutFieldModel field) {
        // Type codes other than 2, 3 and 4 are rejected before the view is touched.
        if (3 != field.getType() &&
            2 != field.getType() &&
            4 != field.getType()) {
            throw new IllegalArgumentException(
                "CaseField must be of type CaseFieldType.TEXT, CaseFieldType.EMAIL or CaseFieldType.TEXT_AREA.");
        }
        inputLayout = view;
        this.field = field;

        String label = field.getLabel();
        inputLayout.setHint(field.isRequired() ? AliasBuilder.concat(label, "*") : label);
        inputLayout.setCounterMaxLength(field.getMaxLength());
        editText = inputLayout.getEditText();
        editText.setId(field.getName().hashCode());
        final String currentValue = field.getValue();
        // The stored value is written before this object registers as text listener, so filling
        // the field does not mark it changed, and lastValue starts equal to that text.
        if (!TextUtils.isEmpty(currentValue)) {
            editText.setText(currentValue);
            lastValue = currentValue;
        }
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);

        // Type 3 gets a single-line email keyboard. Type 4 gets a multi-line field with sentence
        // capitals. The remaining accepted type gets a single-line field with sentence capitals.
        if (3 == field.getType()) {
            editText.setInputType(
                InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            editText.setMaxLines(1);
        } else if (4 == field.getType()) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                                  InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                                  InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            editText.setMaxLines(1);
        }
    }

    public View getView() {
        return inputLayout;
    }

    @Override public CaseLayoutFieldModel getField() {
        return field;
    }

    @Override public void requestFocus() {
        editText.post(new RequestFocusRunnable(editText));
    }

    @Override public boolean hasFocus() {
        return editText.isFocused();
    }

    /**
     * Checks run in order, and the first failure sets its error and returns false. The order is
     * empty and required, then for type 3 a value not matching the email pattern, then length
     * above getMaxLength. An empty optional field passes. A type 3 value that fails the pattern is
     * never length-checked. Because the value is trimmed, a max length of 5 accepts "  abc  " (3
     * characters) but rejects "abcdef". A passing call does not clear an earlier error.
     */
    @Override public boolean validate() {
        final boolean required = field.isRequired();
        final String value = getValue();
        final Resources r = editText.getResources();
        if (TextUtils.isEmpty(value)) {
            if (required) {
                inputLayout.setError(r.getString(R.string.cases_validation_error_field_required_text, field.getLabel()));
                return false;
            }
        } else if (3 == field.getType() && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            inputLayout.setError(r.getString(R.string.cases_validation_error_invalid_field_text, field.getLabel()));
            return false;
        } else if (value.length() > field.getMaxLength()) {
            inputLayout.setError(r.getString(R.string.cases_validation_error_length_invalid_text));
            return false;
        }
        return true;
    }

    @Override public String getValue() {
        return editText.getText().toString().trim();
    }

    @Override public boolean isChanged() {
        return changed;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        inputLayout.setCounterEnabled(hasFocus);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override public void afterTextChanged(Editable s) {
        // Any edit clears a shown error, so a validation message disappears as soon as the user
        // types.
        final CharSequence error = inputLayout.getError();
        if(error != null && !TextUtils.isEmpty(error.toString())) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }

        // lastValue holds the untrimmed text, unlike getValue, so typing only a space still counts
        // as a change. changed never resets.
        if (!lastValue.equals(s.toString())) {
            changed = true;
        }
        lastValue = s.toString();
    }
}
