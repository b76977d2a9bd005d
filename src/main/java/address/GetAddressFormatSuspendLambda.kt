/*
 * Fetches a country's address format, attaches the user's prefill and posts the result to
 * addressFormatResult. Both calls block through execute(), so callers run this off the main
 * thread, as loadFormat does on Dispatchers.IO.
 */
package address

import app.util2.ApiResult
import com.soltator.jsonModels.address.Prefill

suspend fun AddressViewModel.getAddressFormat(
        country: String
) {
    var prefill: Prefill? = null
    try {
        prefill = api.getUserPrefill(country).execute().body()
    }catch (ex: Throwable){
        //Prefill stays null when it can't be fetched
    }
    try {
        val response = api.getAddressFormat(country).execute()
        val responseBody = response.body()
        if (response.isSuccessful && responseBody != null) {
            responseBody.prefill = prefill
            addressFormatResult.postValue(ApiResult.Success(responseBody))
        } else {
            // On an HTTP error, the raw error body text becomes the failure message.
            val errorMessage = response.errorBody()?.string()
            addressFormatResult.postValue(ApiResult.Failure(errorMessage, null))
        }
    } catch (ex: Throwable){
        addressFormatResult.postValue(ApiResult.Failure(ex.message, null))
    }
}
