package caseclient;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.cases.fields.TextFieldInput;
import casemodel.CaseLayoutFieldModel;
import casemodel.PickListValue;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the new-case form. Its layout would come
 * from the cases server; here it is a plain form with one required text field per field that the app's case
 * configuration names, filled with the configured value. An empty field is refused with the cases UI's own field
 * input (TextFieldInput); a complete case is kept by the stand-in (LocalCases) and the form closes.
 */
public final class CaseFormActivity extends AppCompatActivity {
    public static final String EXTRA_FORM_NAME = "case_form_name";
    public static final String EXTRA_FIELDS = "case_form_fields";

    public final List<TextFieldInput> inputs = new ArrayList<>();
    public Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String formName = getIntent().getStringExtra(EXTRA_FORM_NAME);
        @SuppressWarnings("unchecked")
        Map<String, String> fields = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_FIELDS);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(formName);
        form.addView(title);
        for (Map.Entry<String, String> field : new TreeMap<>(fields != null ? fields : Collections.<String, String>emptyMap()).entrySet()) {
            SalesforceTextInputLayout layout = new SalesforceTextInputLayout(this);
            layout.addView(new EditText(this));
            inputs.add(new TextFieldInput(layout, new Field(field.getKey(), field.getValue())));
            form.addView(layout);
        }
        sendButton = new Button(this);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> send(formName));
        form.addView(sendButton);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** Sends the case once every field is valid; the first invalid field shows its error and takes the focus. */
    public void send(String formName) {
        String subject = null;
        for (TextFieldInput input : inputs) {
            if (!input.validate()) {
                input.requestFocus();
                return;
            }
            if ("Subject".equals(input.getField().getName())) {
                subject = input.getValue();
            }
        }
        LocalCases.add(!TextUtils.isEmpty(subject) ? subject : formName);
        finish();
    }

    /** A text field of the form: named by the configuration, labelled with its name, required. */
    static final class Field implements CaseLayoutFieldModel {
        final String name;
        final String value;

        Field(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public int getType() {
            return 2;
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
            return value;
        }

        @Override
        public boolean isRequired() {
            return true;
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
