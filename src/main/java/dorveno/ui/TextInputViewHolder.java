/*
 * RecyclerView holder that binds a TextInputField to a text input layout and keeps the two in
 * step. bind detaches the shared textWatcher, copies the id, input type, hint, counter setting and
 * current value onto the views, then reattaches it. After that, each text change goes through
 * textWatcher to the model and to the change listener.
 */
package dorveno.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

import app.text.TextWatcherAdapter;
import chat.dorveno.TextInputField;
import chat.session.FormField;
import util.AliasBuilder;

/**
 * A text input {@link FormField} widget for pre-chat forms.
 */
public final class TextInputViewHolder extends RecyclerView.ViewHolder implements FieldBinder {
    public final SalesforceTextInputLayout inputLayout;
    public TextInputField model;
    public ChangeListener listener;

    public TextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);
        this.inputLayout  = inputLayout;
    }

    @Override
    public void bind(FormField bind) {
        if (!(bind instanceof TextInputField)) return;

        this.model = (TextInputField) bind;
        EditText editText = inputLayout.getEditText();
        // Detaching first keeps the setText calls below from reaching the watcher, so loading a
        // value during bind does not write back to the model or fire the change listener.
        editText.removeTextChangedListener(textWatcher);

        inputLayout.setCounterMaxLength(0);
        inputLayout.setCounterEnabled(model.counterEnabled);
        // The view id comes from the field id's hash, so one field gets the same id on every bind;
        // model.id must not be null.
        editText.setId(model.id.hashCode());
        editText.setInputType(model.inputType);
        String hint = model.label;
        if (model.required) {
            hint = AliasBuilder.concat(hint, "*");
        }
        
        inputLayout.setHint(hint);
        Object value = model.value;
        // A null value clears the text the reused view already showed.
        if (value != null) {
            editText.setText(value.toString());
        } else {
            editText.setText("");
        }

        if (model.editable) {
            editText.setEnabled(false);
        }

        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (model != null) {
                String text = s.toString();
                if (!model.editable) {
                    model.value = text;
                }
                // The change listener fires on each edit once a model is bound, whether or not the
                // value was written.
                if (listener != null) listener.onChanged();
            }
        }
    };

}
