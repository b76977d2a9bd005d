/*
 * Reacts when an address-form input loses focus. For non-empty text it may ask the server to
 * validate the value, and it may prefill related fields through the owning AddressFormBuilder. The
 * validation call runs asynchronously, and its answer reaches the field through
 * ValidateFieldCallback. Prefilling happens immediately, so it does not wait for validation.
 */
package app.checkout2;

import android.text.TextUtils;
import android.view.View;

import com.soltator.jsonModels.address.Field;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;

import app.network3.UserSession;

public final class FieldFocusListener implements View.OnFocusChangeListener
{
	public final AddressFormBuilder owner;
	public final TextInputLayoutWithEditText layout;
	public final Field field;
	public final String fieldKey;

	public FieldFocusListener(AddressFormBuilder addressFormBuilder, TextInputLayoutWithEditText textInputLayout, Field field, String fieldKey)
	{
		this.owner = addressFormBuilder;
		this.layout = textInputLayout;
		this.field = field;
		this.fieldKey = fieldKey;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		AddressFormBuilder addressFormBuilder = this.owner;
		TextInputLayoutWithEditText textInputLayout = this.layout;
		Field field = this.field;
		String fieldKey = this.fieldKey;

		// Gaining focus does nothing; all the work happens on focus loss.
		if (hasFocus)
		{
			return;
		}

		String inputText = textInputLayout.getEditText().getText().toString();

		// Empty input skips both validation and prefill, so any error already on the field stays.
		if (!TextUtils.isEmpty(inputText))
		{
			if (field.must_validate)
			{
				// Clearing first removes a stale message. Since ValidateFieldCallback ignores
				// failures, a failed request leaves the field with no error.
				textInputLayout.getEditText().setError(null);

				UserSession.getInstance();

				String countryCode = addressFormBuilder.countryCode;

				String inputText2 = textInputLayout.getEditText().getText().toString();

				ValidateFieldCallback callback = new ValidateFieldCallback(addressFormBuilder, textInputLayout);
				UserSession.getRestInterface().validateField(countryCode, fieldKey, inputText2).enqueue(callback);
			}

			ArrayList<String> prefillFields = field.prefill_fields;

			if (prefillFields != null && !prefillFields.isEmpty())
			{
				String finalInputText = textInputLayout.getEditText().getText().toString();

				addressFormBuilder.prefillFields(fieldKey, finalInputText, true);
			}
		}
	}
}
