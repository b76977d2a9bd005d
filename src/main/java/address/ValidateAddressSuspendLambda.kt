/*
 * Sends the address fields to the validation endpoint as a shipping or billing check and posts the
 * outcome to fieldErrorsResult. A Success carrying null means the address passed. A rejection
 * whose body lists field errors is also posted as a Success, carrying those errors, so observers
 * must inspect the list rather than rely on the result type.
 */
package address

import app.util2.ApiResult
import com.google.gson.Gson
import com.soltator.jsonModels.address.FieldError
import com.soltator.jsonModels.address.ValidateFieldErrorResponse

suspend fun AddressViewModel.validateAddress(
        isShipping: Boolean,
        country: String,
        fields: Map<String, String>,
) {
    try {
        val type = if (isShipping) "shipping" else "billing"
        val response = api.validateAddress(country, type, fields).execute()
        if (response.isSuccessful) {
            fieldErrorsResult.postValue(ApiResult.Success<List<FieldError>?>(null) as ApiResult<List<FieldError>>)
        } else  {
            val gson = Gson()
            // A malformed JSON body throws here and ends in the catch below as a Failure.
            val fieldErrorResponse = gson.fromJson(response.errorBody()?.string(), ValidateFieldErrorResponse::class.java)
            val errors = fieldErrorResponse?.error?.errors
            // If the error body holds no field errors, a failure is posted so observers still get
            // an update.
            if (!errors.isNullOrEmpty()){
                fieldErrorsResult.postValue(ApiResult.Success(errors))
            } else {
                // For example, a 400 response with the message "Bad Request" yields "HTTP 400 Bad
                // Request".
                val message = "HTTP ${response.code()} ${response.message()}"
                fieldErrorsResult.postValue(ApiResult.Failure(message, Exception(message)))
            }
        }
    } catch (ex: Throwable){
        fieldErrorsResult.postValue(ApiResult.Failure(ex.message, ex))
    }
}
