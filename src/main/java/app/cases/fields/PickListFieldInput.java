/*
 * Binds a picker view to a case layout field of type code 5 and reports the selected option's
 * value. The constructor labels the view, fills the adapter, restores the stored value, and only
 * then registers itself as selection listener. selectedIndex and changed track user edits between
 * selection callbacks.
 */
package app.cases.fields;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.salesforce.android.cases.R;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import casemodel.CaseLayoutFieldModel;
import casemodel.PickListValue;

import util.AliasBuilder;

import app.network5.RequestFocusRunnable;

import android.text.TextUtils;

public final class PickListFieldInput implements FieldInput<SalesforcePickListView>, AdapterView.OnItemSelectedListener {
    public SalesforcePickListView picker;
    public CaseLayoutFieldModel field;
    public ArrayAdapter<? extends PickListValue> adapter;

    public int selectedIndex = 0;
    public boolean changed;

    public PickListFieldInput(SalesforcePickListView view, CaseLayoutFieldModel field) {
        // Any type code other than 5 fails fast, before the view is touched.
        if (field.getType() != 5) {
            throw new IllegalArgumentException("CaseField must be of type CaseFieldType.PICK_LIST.");
        }
        picker = view;
        this.field = field;

        // The view id comes from the field name's hash, so two fields with equal names get equal
        // ids.
        picker.setId(field.getName().hashCode());

        String label = field.getLabel();
        picker.setLabel(field.isRequired() ? AliasBuilder.concat(label, "*") : label);

        adapter = new ArrayAdapter<>(picker.getContext(), R.layout.pick_list_item, field.getPickListValues());
        adapter.setDropDownViewResource(R.layout.pick_list_drop_down_item);
        picker.setAdapter(adapter);
        String currentValue = field.getValue();

        // The stored value is compared case-insensitively with each option, and the first match is
        // selected and recorded in selectedIndex. A later callback for that same position then
        // does not count as a change. With no match, selectedIndex stays 0.
        if(!TextUtils.isEmpty(currentValue)) {
            for (int i = 0; i < field.getPickListValues().size(); i++) {
                if (currentValue.equalsIgnoreCase(field.getPickListValues().get(i).getValue())) {
                    picker.setSelection(i);
                    selectedIndex = i;
                    break;
                }
            }
        }
        picker.setOnItemSelectedListener(this);
    }

    public View getView() {
        return picker;
    }

    @Override public CaseLayoutFieldModel getField() {
        return field;
    }

    @Override public void requestFocus() {
        picker.post(new RequestFocusRunnable(picker));
    }

    @Override public boolean hasFocus() {
        return picker.isFocused();
    }

    @Override public boolean validate() {
        return true;
    }

    @Override public String getValue() {
        final int position = picker.getSelectedItemPosition();
        // An out-of-range position, such as -1 when nothing is selected, yields an empty string
        // rather than null.
        final PickListValue item = position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
        return item != null ? item.getValue() : "";
    }

    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // changed latches: once set, it stays true even if the user picks the original entry
        // again.
        if (selectedIndex != position) {
            changed = true;
        }
        selectedIndex = position;
    }

    @Override public boolean isChanged() {
        return changed;
    }

    @Override public void onNothingSelected(AdapterView<?> adapterView) {
        // no-op
    }
}
