package caseclient;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.cases.fields.TextFieldInput;
import casemodel.CaseLayoutFieldModel;
import casemodel.PickListValue;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the new-case form. Its layout would come
 * from the cases server; here it is a plain form with the case's subject (required) and description. The fields that
 * the app's case configuration names are its hidden case fields: they are not shown and go with the case as they are.
 * An empty subject is refused with the cases UI's own field input (TextFieldInput); a complete case is kept by the
 * stand-in (LocalCases) and the form closes.
 */
public final class CaseFormActivity extends AppCompatActivity {
    public static final String EXTRA_FIELDS = "case_form_fields";

    public final List<TextFieldInput> inputs = new ArrayList<>();
    public final HashMap<String, String> hiddenFields = new HashMap<>();
    public Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        Map<String, String> fields = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_FIELDS);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        if (fields != null) {
            hiddenFields.putAll(fields);
        }
        for (Field field : new Field[] {new Field("Subject", 2, true), new Field("Description", 4, false)}) {
            SalesforceTextInputLayout layout = new SalesforceTextInputLayout(this);
            layout.addView(new EditText(this));
            inputs.add(new TextFieldInput(layout, field));
            form.addView(layout);
        }
        sendButton = new Button(this);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> send());
        form.addView(sendButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** Sends the case with its hidden fields once every field is valid; the first invalid field shows its error and takes the focus. */
    public void send() {
        HashMap<String, String> sent = new HashMap<>(hiddenFields);
        for (TextFieldInput input : inputs) {
            if (!input.validate()) {
                input.requestFocus();
                return;
            }
            sent.put(input.getField().getName(), input.getValue());
        }
        LocalCases.add(sent.get("Subject"), sent.get("Description"), sent);
        finish();
    }

    /** A text field of the form (type 2 a line, 4 a text area), labelled with its name, empty at first. */
    static final class Field implements CaseLayoutFieldModel {
        final String name;
        final int type;
        final boolean required;

        Field(String name, int type, boolean required) {
            this.name = name;
            this.type = type;
            this.required = required;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getLabel() {
            return name;
        }

        @Override
        public String getValue() {
            return null;
        }

        @Override
        public boolean isRequired() {
            return required;
        }

        @Override
        public int getMaxLength() {
            return 255;
        }

        @Override
        public List<? extends PickListValue> getPickListValues() {
            return Collections.emptyList();
        }
    }
}
