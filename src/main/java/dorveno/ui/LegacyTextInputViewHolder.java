/*
 * Deprecated RecyclerView holder for a text input bound to a LegacyField. A single text watcher is
 * attached in the constructor and consults whichever model the most recent bind stored, so it does
 * nothing before the first bind with a LegacyField. bind returns early for any other FormField
 * type and leaves the previous model in place.
 */
package dorveno.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

import app.text.TextWatcherAdapter;
import chat.session.FormField;
import chat.session.LegacyField;

/**
 * A legacy text input {@link FormField} widget for pre-chat forms.
 */
@Deprecated
public final class LegacyTextInputViewHolder extends RecyclerView.ViewHolder implements FieldBinder {
    public ChangeListener listener;
    public LegacyField model;

    public LegacyTextInputViewHolder(SalesforceTextInputLayout inputLayout) {
        super(inputLayout);

        final EditText editText = inputLayout.getEditText();
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (model != null) {
                    throw null;
                }
            }
        });
    }

    @Override
    public void bind(FormField bind) {
        if (!(bind instanceof LegacyField)) return;

        model = (LegacyField) bind;
        throw null;
    }

    @Override
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
}
