/*
 * Handles the answer to a shipping-address validation request by opening the confirm-address
 * screen through AddressFormBuilder. A rejected request whose error body parses to a non-empty
 * list of field errors passes that list along. Network failure, success and unreadable bodies pass
 * null. The cart id and the fixed section name "Shipping info" go along in each case.
 */
package app.checkout2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltator.jsonModels.address.FieldError;
import com.soltator.jsonModels.address.ValidateFieldError;
import com.soltator.jsonModels.address.ValidateFieldErrorResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShippingValidationCallback implements Callback<Void>
{
	public final AddressFormBuilder owner;
	public final Long cartId;
	public final String sectionName;

	public ShippingValidationCallback(AddressFormBuilder addressFormBuilder, Long cartId)
	{
		this.owner = addressFormBuilder;
		this.cartId = cartId;
		this.sectionName = "Shipping info";
	}

	@Override
	public final void onFailure(Call<Void> call, Throwable throwable)
	{
		AddressFormBuilder addressFormBuilder = this.owner;
		AddressFormBuilder.startConfirmAddressActivity(addressFormBuilder, null, this.cartId, addressFormBuilder.isShipping, this.sectionName);
	}

	@Override
	public final void onResponse(Call<Void> call, Response<Void> apiResponse)
	{
		// Only a response where isSuccessful() is false and errorBody() is present is read as a field-error body.
		if (!apiResponse.isSuccessful() && apiResponse.errorBody() != null)
		{
			// Any exception thrown inside, such as an IOException while reading or malformed JSON,
			// is swallowed and falls through to the null-errors call below.
			try
			{
				// string() consumes the response body, so it can be read only once.
				String message = apiResponse.errorBody().string();

				if (!TextUtils.isEmpty(message))
				{
					ValidateFieldErrorResponse fieldErrorResponse = new Gson().fromJson(message, ValidateFieldErrorResponse.class);

					ValidateFieldError fieldError = fieldErrorResponse.error;

					// A missing error object or an empty list counts as no field errors.
					if ((fieldError != null) && (fieldError.errors != null) && (!fieldError.errors.isEmpty()))
					{
						AddressFormBuilder addressFormBuilder = this.owner;
						List<FieldError> errorFields = fieldErrorResponse.error.errors;

						Long shippingId = this.cartId;
						boolean isShipping = addressFormBuilder.isShipping;
						AddressFormBuilder.startConfirmAddressActivity(addressFormBuilder, errorFields, shippingId, isShipping, this.sectionName);

						return;
					}
				}
			}
			catch (Exception unused)
			{
			}
		}

		AddressFormBuilder addressFormBuilder = this.owner;
		Long shippingId = this.cartId;
		boolean isShipping = addressFormBuilder.isShipping;
		AddressFormBuilder.startConfirmAddressActivity(addressFormBuilder, null, shippingId, isShipping, this.sectionName);
	}
}
