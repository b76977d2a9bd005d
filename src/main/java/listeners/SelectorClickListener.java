package listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.soltator.checkout.activities.FieldTypeListActivity;
import com.soltator.jsonModels.address.Field;

import app.checkout2.AddressFormBuilder;

/**
 * Click on a list field of an address form: opens the value picker for that field. The picked
 * value comes back to the form's activity under request code 1001 with ARG_FIELD_KEY and
 * ARG_SELECTED_KEY.
 */
public final class SelectorClickListener implements View.OnClickListener {
    public final int kind;
    public final AddressFormBuilder form;
    public final Field field;
    public final String key;

    public SelectorClickListener(int kind, AddressFormBuilder form, Field field, String key) {
        this.kind = kind;
        this.form = form;
        this.field = field;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(form.activity, FieldTypeListActivity.class);
        intent.putExtra("ARG_FIELD_KEY", key);
        intent.putExtra("ARG_FIELD_TITLE", field.title);
        intent.putExtra("ARG_SELECTED_KEY", form.fieldValues.get(field));
        intent.putExtra("ARG_LIST_ENTRIES", new Gson().toJson(field.list.entries));
        form.activity.startActivityForResult(intent, 1001);
    }
}
