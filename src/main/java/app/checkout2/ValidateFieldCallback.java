package app.checkout2;

import com.soltator.jsonModels.address.ValidateField;
import com.soltator.views.TextInputLayoutWithEditText;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Shows the server's validation message on the field; l does nothing, so the field then keeps no
 * error.
 */
public final class ValidateFieldCallback implements d_2<ValidateField>
{
	public final AddressFormBuilder owner;

	public final TextInputLayoutWithEditText layout;

	public ValidateFieldCallback(AddressFormBuilder addressFormBuilder, TextInputLayoutWithEditText textInputLayout)
	{
		this.owner = addressFormBuilder;
		this.layout = textInputLayout;
	}

	@Override
	public final void l(b_2<ValidateField> call, Throwable th)
	{

	}

	@Override
	public final void w(b_2<ValidateField> call, y_2<ValidateField> apiResponse)
	{
		boolean isSuccessful = false;

		if (apiResponse.a())
		{
			isSuccessful = true;
		}


		if (isSuccessful)
		{
			ValidateField validateField = apiResponse.b;

			// An error appears only when a() is true, the body is present and valid is false.
			if ((validateField != null) && (!validateField.valid))
			{
				AddressFormBuilder addressFormBuilder = owner;
				TextInputLayoutWithEditText textInputLayout = layout;
				String message = validateField.message;


				AddressFormBuilder.showError(addressFormBuilder.activity, textInputLayout, message);
			}
		}
	}
}
