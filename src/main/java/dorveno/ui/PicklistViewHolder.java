/*
 * RecyclerView holder that shows a PickListField as a labelled spinner. bind stores the field,
 * rebuilds a PicklistAdapter whose Option values are the field's own PickListOption objects, and
 * moves the spinner to the stored choice. The listener set in the constructor then hands user
 * choices back through model.select and the change listener. Both sides use the same mapping:
 * adapter position equals option index plus one, with 0 for the hint header.
 */
package dorveno.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforcePickListView;

import java.util.ArrayList;
import java.util.Iterator;

import chat.dorveno.PickListField;
import chat.session.FormField;
import util.AliasBuilder;

/**
 * A simple picklist implementation for the pre-chat UI.
 */
public final class PicklistViewHolder extends RecyclerView.ViewHolder implements FieldBinder {
    public final SalesforcePickListView pickListView;
    public PickListField model;
    public ChangeListener listener;

    public PicklistViewHolder(SalesforcePickListView pickListView) {
        super(pickListView);
        this.pickListView = pickListView;

        pickListView.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is offset by one because of the hint header
                if (model != null && position != (model.selected == null ? -1 : model.options2.indexOf(model.selected)) + 1) {
                    // Reached only when the spinner position differs from the model's. With
                    // nothing selected the expected position is -1 + 1 = 0, so picking the header
                    // is ignored. With options [A, B, C] and B stored, picking C at 3 differs from
                    // 2 and selects C. Choosing the header after a pick passes the header's null
                    // value to select.
                    Object selected = ((PicklistAdapter.Option) parent.getSelectedItem()).value;
                    model.select(selected);
                    if (listener != null) listener.onChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void bind(FormField bind) {
        if (!(bind instanceof PickListField)) {
            // This is safely ignored
            return;
        }

        this.model = (PickListField) bind;
        String label = model.label;
        if (model.required) {
            label = AliasBuilder.concat(label, "*");
        }

        pickListView.getLabelView().setText(label);

        Context context = itemView.getContext();
        int hint = R.string.pre_chat_picklist_select_hint;
        ArrayList options = model.options2;
        ArrayList converted = new ArrayList();
        PickListField.PickListOption option;
        for (final Iterator i = options.iterator(); i.hasNext();) {
            option = (PickListField.PickListOption) i.next();

            String displayValueInUserLocale = option.label;

            PicklistAdapter.Option at = new PicklistAdapter.Option(option, displayValueInUserLocale);
            converted.add(at);
        }
        
        // A fresh adapter is built on every bind because the holder is reused for other fields;
        // its row 0 is the select hint.
        PicklistAdapter adapter = new PicklistAdapter(context, hint, converted);
        Spinner adapterView = pickListView.getSpinner();
        adapterView.setAdapter(adapter);

        if (model.selected != null) {
            // indexOf gives -1 for a choice not in options2, which lands on the header at 0.
            // Selecting the model's own position matches the guard in the listener, so it calls
            // neither select nor the change listener.
            adapterView.setSelection(model.options2.indexOf(model.selected) + 1);
        }

        if (model.editable) {
            this.pickListView.setEnabled(false);
        }
    }

    @Override
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
}
