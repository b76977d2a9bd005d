package app.checkout2;

import com.soltator.jsonModels.address.ValidateField;
import com.soltator.views.TextInputLayoutWithEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the server's validation message on the field; onFailure does nothing, so the field then
 * keeps no error.
 */
public final class ValidateFieldCallback implements Callback<ValidateField>
{
	public final AddressFormBuilder owner;

	public final TextInputLayoutWithEditText layout;

	public ValidateFieldCallback(AddressFormBuilder addressFormBuilder, TextInputLayoutWithEditText textInputLayout)
	{
		this.owner = addressFormBuilder;
		this.layout = textInputLayout;
	}

	@Override
	public final void onFailure(Call<ValidateField> call, Throwable th)
	{

	}

	@Override
	public final void onResponse(Call<ValidateField> call, Response<ValidateField> apiResponse)
	{
		boolean isSuccessful = false;

		if (apiResponse.isSuccessful())
		{
			isSuccessful = true;
		}


		if (isSuccessful)
		{
			ValidateField validateField = apiResponse.body();

			// An error appears only when the response is successful, the body is present and valid is false.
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
